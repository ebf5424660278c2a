// Game-wide values of the world: the background mode, the map-name table, the local player, and the queries on the current tile map (TileMap).
package unnamed;

public final class GameState {
    public static final byte tileSize = 24;
    // the background/weather mode of the chooser screen (0..8, 5 and 6 shown as 4)
    public static byte tickMode;
    // the names of the maps, by map id
    public static String[] commands = MessageLog.keywords;

    public static Builder getPending() {
        return Builder.player;
    }

    private static int[][] cellAt(int column, int row) {
        TileMap map = TileMap.current;
        if (column < 0 || row < 0 || column >= map.columns || row >= map.rows
                || row * map.columns + column >= TileMap.cells.length) {
            return null;
        }
        return TileMap.cells[row * map.columns + column];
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

    public static boolean isFree(int x, int y, int layer) {
        return isBlocked(x, y, layer);
    }
}
