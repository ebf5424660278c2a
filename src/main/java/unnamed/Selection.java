// The player's current target selection: what is targeted and the targeting mode (step) that skills use.
package unnamed;

public final class Selection {
    public TargetInfo target = new TargetInfo();
    public int step;
}
