// The current tile map: its size in cells, the tile style of each of its three layers, and what each cell holds.
package unnamed;

public final class TileMap {
    public static final byte tileSize = 24;
    public static TileMap current = new TileMap();
    // cells[row * columns + column][layer] = {entry index in the layer's style (GameScreen5.cellStyles), 1 if solid}
    public static int[][][] cells = new int[0][3][2];

    public int columns;
    public int rows;
    // the index in GameScreen5.cellStyles of the style of layers 0, 1 and 2
    public int layer0Style;
    public int layer1Style;
    public int layer2Style;

    private static int[][] cellAt(int column, int row) {
        if (column < 0 || row < 0 || column >= current.columns || row >= current.rows
                || row * current.columns + column >= cells.length) {
            return null;
        }
        return cells[row * current.columns + column];
    }

    // the entry of layer 2 (the ground layer) in a cell; 0 where the cell is empty or off the map
    public static int tileAt(int column, int row) {
        int[][] cell = cellAt(column, row);
        return cell == null ? 0 : cell[2][0];
    }

    // true where the point (in pixels) is on a solid cell of the layer: ground that an actor stands on
    public static boolean isBlocked(int x, int y, int layer) {
        int[][] cell = cellAt(x / tileSize, y / tileSize);
        return cell != null && cell[layer][1] != 0;
    }
}
