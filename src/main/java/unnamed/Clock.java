/*
 * Mutable holder of a single integer kind, with no behaviour.
 */
package unnamed;

public final class Clock {
    public int kind;
}
