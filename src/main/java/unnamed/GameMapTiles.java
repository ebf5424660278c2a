// The pose table of a character figure, and a flag of the world screens.
package unnamed;

public final class GameMapTiles {
    /*
     * r[anim][part] = {frame, dx, dy}: for each of the two idle frames, the frame of each of the three parts of a
     * figure and its offset (dy counts upwards from the feet). Builder.indices and Builder.frameIndices are this table.
     */
    public static int[][][] r = {
        {{0, 0, 0}, {1, 0, 14}, {2, 0, 26}},
        {{0, 0, 0}, {1, 0, 15}, {2, 0, 27}}
    };
    // cleared when the selection dialog (MenuScreen3) opens
    public static boolean x;
}
