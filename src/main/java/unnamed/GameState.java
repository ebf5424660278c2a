/*
 * Static lookups into the current tile map: cellAt turns a column and row into an index into the
 * shared TileMap.cells array, and tileAt and isBlocked read values from the cell it returns.
 */
package unnamed;

public final class GameState {
    public static final byte tileSize = 24;
    public static byte tickMode;
    /**
     * Refers to the same array as MessageLog.keywords, so an element changed through either name
     * is seen by both.
     */
    public static String[] commands = MessageLog.keywords;

    public static Builder getPending() {
        return Builder.player;
    }

    /**
     * Returns null for negative coordinates, coordinates past the map size, or an index past the
     * cells array; the index is row * columns + column.
     */
    private static int[][] cellAt(int column, int row) {
        TileMap map = TileMap.current;
        if (column < 0 || row < 0 || column >= map.columns || row >= map.rows
                || row * map.columns + column >= TileMap.cells.length) {
            return null;
        }
        return TileMap.cells[row * map.columns + column];
    }

    public static int tileAt(int column, int row) {
        int[][] cell = cellAt(column, row);
        // Off-map coordinates give 0 instead of failing.
        return cell == null ? 0 : cell[2][0];
    }

    public static boolean isBlocked(int x, int y, int layer) {
        // Pixel coordinates are divided by the 24-pixel tile size; e.g. x 50, y 30 checks column
        // 2, row 1, and an off-map cell counts as not blocked.
        int[][] cell = cellAt(x / tileSize, y / tileSize);
        return cell != null && cell[layer][1] != 0;
    }
}
