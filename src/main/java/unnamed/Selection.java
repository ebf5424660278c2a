/*
 * Record holding a preallocated TargetInfo target and a step counter.
 */
package unnamed;

public final class Selection {
    public TargetInfo target = new TargetInfo();
    public int step;
}
