// The level of a player.
package unnamed;

public final class Stats {
    public int level;
    // the level as the travel routes check it
    public int ready;
}
