// Tools module: the resource helper, with its two options (GameScreen7: keep loaded tiles, ResourceSettings: load tiles ahead).
package unnamed;

import java.util.Vector;

public final class Helper implements EventSink {
    /** Keep every loaded tile: the tile cache is not trimmed while this is on. */
    public static boolean locked;
    /** Load the tiles not loaded yet, one a frame, before they are drawn. */
    public static boolean fetch;

    private static Vector elements = new Vector();

    // Applies the options each frame.
    public static void update() {
        main.GameRegistry.cacheEnabled = !locked;
        if (fetch && TileSet.tiles != null && TileSet.tiles.length > 0) {
            int index = main.GameRegistry.tickCount % TileSet.tiles.length;
            if (TileSet.tiles[index] == null) {
                TileSet.loadTile(index);
            }
        }
    }

    // Opens the options menu of the helper.
    public static void refresh() {
        elements.removeAllElements();
        elements.addElement(new PageCache(new GameScreen7()));
        elements.addElement(new PageCache(new ResourceSettings()));
        PageCache.showMenu(elements, new Helper());
    }

    // Row i of the options menu flips its option.
    public final void dispatch(int i, Object data) {
        PageCache entry = (PageCache) elements.elementAt(i - 1);
        entry.reset();
        if (i == 1) {
            locked = entry.isReady();
        } else {
            fetch = entry.isReady();
        }
    }
}
