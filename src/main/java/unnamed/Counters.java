/*
 * Holds five public mutable int counters that have no behavior of their own.
 */
package unnamed;

public final class Counters {

    public int missCount;
    public int maxEntries;
    public int minEntries;
    public int evictCount;
    public int hitCount;
}
