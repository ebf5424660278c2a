/*
 * Modal, centered, scrolling list of MenuRenderer items: show resets each item and lays them out,
 * update handles up, down and fire keys and outside taps each frame, and paint draws the panel and
 * the visible rows. Layout writes each item's screen position into posX and options and marks the
 * selected one through finished; rows scrolled out of view get options -1000, so paint and the
 * isFinished check skip them. Choosing an item closes the list before the item runs. The list
 * counts as open while items is non-null.
 */
package unnamed;

import java.util.Vector;

import main.GameRegistry;

public final class ListMenu {

    /**
     * Row width in pixels; the panel adds 10 to leave a 5-pixel margin on each side.
     */
    private static final int ITEM_WIDTH = 160;
    /**
     * Vertical pitch of one row in pixels.
     */
    private static final int ITEM_STEP = 26;

    private Vector items;
    private String title;
    private int selectedIndex;
    /**
     * Index of the first row shown; rows before it are scrolled off the top.
     */
    private int firstVisible;
    private int x;
    private int y;
    public int width = ITEM_WIDTH + 10;
    public int height;

    public final void show(Vector items) {
        show(null, items);
    }

    public final void show(String title, Vector items) {
        this.title = title;
        this.items = items;
        this.selectedIndex = 0;
        this.firstVisible = 0;
        for (int i = 0; i < items.size(); i++) {
            MenuRenderer item = (MenuRenderer) items.elementAt(i);
            item.resetLayout();
            item.height = BaseScreen.defaultHeight;
        }
        layout();
        // Input is cleared so a key or tap still pending from before does not act on the fresh
        // list.
        GameRegistry.clearInput();
    }


    public final void close() {
        items = null;
        title = null;
    }

    public final boolean isOpen() {
        return items != null;
    }

    private int visibleCount() {
        // Rows that fit after a 20-pixel margin and a 20-pixel title band, clamped to between 1
        // and the item count; e.g. height 320 with a title gives (320 - 40) / 26 = 10 rows.
        int rows = (GameRegistry.screenHeight - 20 - (title != null ? 20 : 0)) / ITEM_STEP;
        return Math.max(1, Math.min(rows, items.size()));
    }

    private void layout() {
        int rows = visibleCount();
        // Scrolls the window only as far as needed to keep selectedIndex visible; e.g. with 10
        // rows, selecting index 12 sets firstVisible to 3.
        if (selectedIndex < firstVisible) {
            firstVisible = selectedIndex;
        }
        if (selectedIndex >= firstVisible + rows) {
            firstVisible = selectedIndex - rows + 1;
        }
        // Panel height is the rows plus 4 pixels of padding above and below plus the title band,
        // and the panel is centered on screen.
        height = rows * ITEM_STEP + 8 + (title != null ? 20 : 0);
        x = (GameRegistry.screenWidth - width) / 2;
        y = (GameRegistry.screenHeight - height) / 2;
        int top = y + 4 + (title != null ? 20 : 0);
        for (int i = 0; i < items.size(); i++) {
            MenuRenderer item = (MenuRenderer) items.elementAt(i);
            item.posX = x + 5;
            // Visible rows get their y position in options; hidden rows get -1000, which the
            // options >= 0 checks treat as off screen.
            item.options = i >= firstVisible && i < firstVisible + rows ? top + (i - firstVisible) * ITEM_STEP : -1000;
            item.finished = i == selectedIndex;
        }
    }

    public final void handleKey(int keyCode) {
        // The right soft key cancels; fire or the left soft key runs the highlighted item.
        if (GameRegistry.softKey(keyCode) == GameRegistry.SOFT_RIGHT) {
            close();
            GameRegistry.clearInput();
        } else if (GameRegistry.softKey(keyCode) == GameRegistry.SOFT_FIRE
                || GameRegistry.softKey(keyCode) == GameRegistry.SOFT_LEFT) {
            choose(selectedIndex);
        }
    }

    public final void update() {
        if (items == null || items.size() == 0) {
            return;
        }
        boolean[] keys = GameRegistry.keys;
        // Key slots 2, 8 and 5 act as up, down and fire; adding size before the modulo makes up
        // wrap from 0 to the last item.
        if (keys[2]) {
            selectedIndex = (selectedIndex + items.size() - 1) % items.size();
        } else if (keys[8]) {
            selectedIndex = (selectedIndex + 1) % items.size();
        } else if (keys[5]) {
            // Keys are cleared before choose so the same press is not handled again.
            GameRegistry.clearKeys();
            choose(selectedIndex);
            return;
        }
        GameRegistry.clearKeys();
        layout();
        for (int i = 0; i < items.size(); i++) {
            MenuRenderer item = (MenuRenderer) items.elementAt(i);
            // An on-screen item whose isFinished reports true is chosen at once, ending this
            // frame's update.
            if (item.options >= 0 && item.isFinished()) {
                choose(i);
                return;
            }
        }
        layout();
        // A tap outside the panel closes the list without choosing anything.
        if (GameRegistry.pointerTap && !GameRegistry.isPointInRect(x, y, width, height)) {
            close();
            GameRegistry.clearPointerEvents();
        }
    }

    private void choose(int index) {
        // Ignores a closed list and indices outside the items.
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        MenuRenderer item = (MenuRenderer) items.elementAt(index);
        // The list is closed before item.update runs, so an item that shows a new list on this
        // menu is not closed again right after.
        close();
        item.update();
    }

    public final void paint(Canvas2 g) {
        if (items == null) {
            return;
        }
        // Draws the background panel first so the title and rows appear on top of it.
        DrawUtil.drawPanel(g, x, y, width, height, -1, true);
        if (title != null) {
            TextRenderer2.plainText.draw(g, title, x + width / 2, y + 6, 2);
        }
        for (int i = 0; i < items.size(); i++) {
            MenuRenderer item = (MenuRenderer) items.elementAt(i);
            if (item.options >= 0) {
                item.paint(g);
            }
        }
    }
}
