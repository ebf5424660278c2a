/*
 * Record of two integer fields, level and ready.
 */
package unnamed;

public final class Stats {
    public int level;
    public int ready;
}
