// Game-wide values of the world: the background mode, the map-name table, the local player, and the free-ground query.
package unnamed;

public final class GameState {
    // the background/weather mode of the chooser screen (0..8, 5 and 6 shown as 4)
    public static byte tickMode;
    // the names of the maps, by map id
    public static String[] commands = MessageLog.keywords;

    public static Builder getPending() {
        return Builder.player;
    }

    // true where an actor can stand at (x, y): solid ground in the layer
    public static boolean isFree(int x, int y, int layer) {
        return TileMap.isBlocked(x, y, layer);
    }
}
