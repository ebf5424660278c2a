/*
 * Two-entry options menu: refresh builds the PageCache list and shows it with a new Helper as the
 * EventSink, dispatch copies the chosen entry's isReady result into locked or preloadTiles, and
 * update applies those flags every tick.
 */
package unnamed;

import java.util.Vector;

public final class Helper implements EventSink {
    public static boolean locked;
    public static boolean preloadTiles;

    private static Vector elements = new Vector();

    public static void update() {
        main.GameRegistry.cacheEnabled = !locked;
        // Loads at most one missing tile per tick, choosing the tile by tickCount modulo the tile
        // count; e.g. tick 13 with 5 tiles checks tile 3.
        if (preloadTiles && TileSet.tiles != null && TileSet.tiles.length > 0) {
            int index = main.GameRegistry.tickCount % TileSet.tiles.length;
            if (TileSet.tiles[index] == null) {
                TileSet.loadTile(index);
            }
        }
    }

    public static void refresh() {
        elements.removeAllElements();
        elements.addElement(new PageCache(new GameScreen7()));
        elements.addElement(new PageCache(new ResourceSettings()));
        PageCache.showMenu(elements, new Helper());
    }

    public final void dispatch(int i, Object data) {
        // The index i is 1-based; 1 sets locked and any other value sets preloadTiles.
        PageCache entry = (PageCache) elements.elementAt(i - 1);
        entry.reset();
        if (i == 1) {
            locked = entry.isReady();
        } else {
            preloadTiles = entry.isReady();
        }
    }
}
