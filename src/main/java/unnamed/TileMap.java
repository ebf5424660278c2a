/*
 * A shared current map, an initially empty cell array, and per-map size and styles.
 */
package unnamed;

public final class TileMap {
    public static TileMap current = new TileMap();
    public static int[][][] cells = new int[0][3][2];

    public int columns;
    public int rows;
    public int layer0Style;
    public int layer1Style;
    public int layer2Style;
}
