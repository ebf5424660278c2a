/*
 * Holds a fixed two-row table of integer triples and one shared boolean flag.
 */
package unnamed;

public final class GameMapTiles {
    public static int[][][] poses = {
        {{0, 0, 0}, {1, 0, 14}, {2, 0, 26}},
        {{0, 0, 0}, {1, 0, 15}, {2, 0, 27}}
    };
    public static boolean x;
}
