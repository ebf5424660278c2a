/*
 * Runs the main play view as a single shared screen holding the camera, the view size and shared
 * images and tile styles. paint fills the sky and draws visible map tiles in screen coordinates,
 * then shifts by the camera to draw world objects, then shifts back for notices, countdown,
 * buttons, the MenuScreen4 dialog and the optional base HUD. update ticks the same object
 * collections in a matching order. While MenuScreen4's pendingDraw is set, key input goes to that
 * dialog instead; put and flush clear that flag. Soft-button and menu commands come back through
 * onMessage.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameRegistry;

public final class GameScreen5 extends BaseScreen implements EventSink, Store {

    public static ScrollingMessagePanel messagePanel = new ScrollingMessagePanel();

    private static GameScreen5 screen;

    public static int cameraX;
    public static int cameraY;
    public static int viewWidth;
    public static int viewHeight;

    public static int gameState;
    public static boolean dirty2;

    /**
     * A blank 60x24 image is shared by all four image fields until loadImages replaces them, so
     * none is null before loading.
     */
    public static Image cursorImage = Image.createImage(60, 24);
    public static Image focusedCursorImage = cursorImage;
    public static Image hoverImage = cursorImage;
    public static Image encodedField02 = cursorImage;

    /**
     * These start as empty arrays, so code that checks length, as drawMap does, works before data
     * arrives.
     */
    public static CellStyle[] handlers = new CellStyle[0];
    public static CellStyle[] cellStyles = new CellStyle[0];
    public static DescriptorHolder[] effectTypes = new DescriptorHolder[0];
    public Label[] entities = new Label[0];

    public static int selectedSlot;

    public CountdownOverlay countdownBox;
    public MenuRenderer actionButton;
    public boolean ready;

    /**
     * Left soft button sends COMMAND_SETTINGS and right sends COMMAND_MENU; onMessage maps them to
     * the settings and menu screens.
     */
    private static final int COMMAND_BACK = 0;
    private static final int COMMAND_SETTINGS = 1;
    private static final int COMMAND_MENU = 2;

    public static GameScreen5 getInstance() {
        if (screen == null) {
            screen = new GameScreen5();
        }
        return screen;
    }

    private GameScreen5() {
        leftButton = new MenuRenderer(StringDecoder.decode(""), this, COMMAND_SETTINGS, null);
        rightButton = new MenuRenderer(StringDecoder.decode(""), this, COMMAND_MENU, null);
    }

    public static void loadImages() {
        cursorImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
        focusedCursorImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
        hoverImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
        encodedField02 = GameUtils.loadImageSafe(StringDecoder.decode(""));
    }

    public static void computeLayout() {
        computeLayout(-1, -1);
    }

    /**
     * A negative argument means "use the screen size"; in gameState 1 the bottom edgeMargin is
     * kept free, so a 240x320 screen with margin 20 gives a 240x300 view.
     */
    public static void computeLayout(int width, int height) {
        viewWidth = width < 0 ? GameRegistry.screenWidth : width;
        viewHeight = height < 0 ? GameRegistry.screenHeight : height;
        if (gameState == 1) {
            viewHeight -= BaseScreen.edgeMargin;
        }
    }

    public static void loadData() {
        computeLayout();
        getInstance().ready = true;
    }

    /**
     * Centres on the player unless both posX and attackMode are 0; otherwise centres the map,
     * where a 10-column map of 16-pixel tiles in a 240-wide view gives cameraX (160-240)/2 = -40,
     * a negative offset that leaves equal margins.
     */
    public static void centreCamera() {
        Builder player = Builder.player;
        if (player != null && (player.posX != 0 || player.attackMode != 0)) {
            cameraX = player.posX - viewWidth / 2;
            cameraY = player.attackMode - viewHeight / 2;
        } else {
            cameraX = (TileMap.current.columns * GameState.tileSize - viewWidth) / 2;
            cameraY = (TileMap.current.rows * GameState.tileSize - viewHeight) / 2;
        }
    }

    /**
     * loadData already runs computeLayout and sets ready before the connection is opened.
     */
    public final void loadModels() {
        loadData();
        computeLayout();
        GameRegistry.connect(Texts.hostName, 8885);
    }

    /**
     * Drops the action button and countdown so neither is painted or handled until set again.
     */
    public final void invalidate() {
        computeLayout();
        actionButton = null;
        countdownBox = null;
    }


    public final void onMessage(int command, Object data) {
        if (command == COMMAND_BACK) {
            reset();
        } else if (command == COMMAND_SETTINGS) {
            MenuScreen2.showSettings();
        } else if (command == COMMAND_MENU) {
            MenuScreen2.showMenu();
        } else if (command >= MenuScreen2.MENU_COMMAND) {
            MenuScreen2.openLine(command - MenuScreen2.MENU_COMMAND);
        } else if (command >= MenuScreen2.SETTINGS_COMMAND) {
            MenuScreen2.applySetting(command - MenuScreen2.SETTINGS_COMMAND);
        }
    }

    public final void dispatch(int command, Object data) {
        onMessage(command, data);
    }

    /**
     * Logs prompt plus text only when the text is non-empty, with a null prompt replaced by the
     * default, but the dialog flag is cleared in every case.
     */
    public final void put(String text, String prompt) {
        if (text != null && text.length() > 0) {
            messagePanel.log(new StringBuffer().append(prompt == null ? StringDecoder.decode("") : prompt).append(text).toString(), 0);
        }
        MenuScreen4.getInstance().pendingDraw = false;
    }

    public final void flush() {
        MenuScreen4.getInstance().pendingDraw = false;
    }

    public final void drawBackground(Canvas2 g) {
        g.setClip(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        g.setColor(skyColor());
        g.fillRect(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        drawMap(g);
    }

    /**
     * Picks the fill colour by GameState.tickMode, falling back to the first entry when the mode
     * is outside the table.
     */
    private static int skyColor() {
        int[] colors = {0x87CEEB, 0x6CB4E4, 0x4A90D9, 0x2C5F9E, 0x1B2A4A, 0xF4A460, 0xB0C4DE, 0x708090, 0x0B1026};
        int mode = GameState.tickMode;
        return colors[mode < 0 || mode >= colors.length ? 0 : mode];
    }

    /**
     * Returns early with no map, a zero-column map or no styles loaded, since there is nothing to
     * draw.
     */
    private static void drawMap(Canvas2 g) {
        TileMap map = TileMap.current;
        if (map == null || map.columns == 0 || cellStyles.length == 0) {
            return;
        }
        int size = GameState.tileSize;
        // Visible cells come from the camera in whole tiles, clamped to the map: cameraX 40, tile
        // 16 and view 240 give columns 2 to 17; a negative camera divides toward zero and clamps
        // to 0.
        int firstColumn = Math.max(0, cameraX / size);
        int firstRow = Math.max(0, cameraY / size);
        int lastColumn = Math.min(map.columns - 1, (cameraX + viewWidth) / size);
        int lastRow = Math.min(map.rows - 1, (cameraY + viewHeight) / size);
        // Layers are drawn 2, then 1, then 0, each with its own style, so layer 0 lands on top; a
        // style index that is out of range or null skips that whole layer.
        int[] styles = {map.layer2Style, map.layer1Style, map.layer0Style};
        int[] layers = {2, 1, 0};
        for (int l = 0; l < layers.length; l++) {
            if (styles[l] < 0 || styles[l] >= cellStyles.length || cellStyles[styles[l]] == null) {
                continue;
            }
            CellStyle style = cellStyles[styles[l]];
            for (int row = firstRow; row <= lastRow; row++) {
                for (int column = firstColumn; column <= lastColumn; column++) {
                    // Cells are stored row-major; an index past the cell array is skipped, and an
                    // entry of 0 or less means an empty cell.
                    int index = row * map.columns + column;
                    if (index >= TileMap.cells.length) {
                        continue;
                    }
                    int entry = TileMap.cells[index][layers[l]][0];
                    if (entry <= 0 || entry >= style.entries.length || style.entries[entry] == null) {
                        continue;
                    }
                    TileSet.drawTileAt(g, style.entries[entry].tileIndex,
                            column * size - cameraX, row * size - cameraY, 0, 0);
                }
            }
        }
    }

    public void paint(Canvas2 g) {
        drawBackground(g);
        // World objects draw in world coordinates under this shift; shadows come before all actors
        // and bodies so they lie beneath them.
        g.translate(-cameraX, -cameraY);
        LayerRegistry.drawKindOne(g);
        for (int i = 0; i < Creature.allMonsters.size(); i++) {
            ((Creature) Creature.allMonsters.elementAt(i)).drawShadow(g);
        }
        for (int i = 0; i < Scene.actors.size(); i++) {
            ((RotatingSprite) Scene.actors.elementAt(i)).draw(g);
        }
        GameWorld.render(g);
        for (int i = 0; i < Scene.slotObjects.size(); i++) {
            ((AnimatedCanvas) Scene.slotObjects.elementAt(i)).paint(g);
        }
        for (int i = 0; i < Scene.bosses.size(); i++) {
            ((PatternPlayer) Scene.bosses.elementAt(i)).render(g);
        }
        for (int i = 0; i < Creature.allMonsters.size(); i++) {
            ((Creature) Creature.allMonsters.elementAt(i)).drawBody(g);
        }
        LayerRegistry.drawKindTwo(g);
        for (int i = 0; i < EventDispatcher.pendingQueue.size(); i++) {
            ((EventDispatcher) EventDispatcher.pendingQueue.elementAt(i)).dispatch(g);
        }
        LayerRegistry.drawKindThree(g);
        Drawer.paintAll(g);
        // The shift is undone here, so kind-four layers, notices and buttons draw in screen
        // coordinates, with notices stacked 22 pixels apart.
        g.translate(cameraX, cameraY);
        LayerRegistry.drawKindFour(g);
        g.setClip(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        for (int i = 0; i < NoticeOverlay.items.size(); i++) {
            ((NoticeOverlay) NoticeOverlay.items.elementAt(i)).draw(g, 0, i * 22);
        }
        if (countdownBox != null) {
            countdownBox.draw(g);
        }
        if (actionButton != null) {
            actionButton.paint(g);
        }
        MenuScreen4.getInstance().draw(g);
        // The base screen's paint, including its soft buttons, is drawn only while Hud.enabled is
        // set.
        if (Hud.enabled) {
            super.paint(g);
        }
    }

    public void update() {
        // selectedSlot is cleared at the start of every tick before any object updates run.
        selectedSlot = 0;
        for (int i = 0; i < Scene.actors.size(); i++) {
            ((RotatingSprite) Scene.actors.elementAt(i)).update();
        }
        GameWorld.update();
        for (int i = 0; i < Scene.slotObjects.size(); i++) {
            ((AnimatedCanvas) Scene.slotObjects.elementAt(i)).tick();
        }
        for (int i = 0; i < Scene.bosses.size(); i++) {
            ((PatternPlayer) Scene.bosses.elementAt(i)).updateTracks();
        }
        // Monsters and pending dispatchers are walked from the end, so one removing itself from
        // its Vector does not cause the next to be skipped.
        for (int i = Creature.allMonsters.size() - 1; i >= 0; i--) {
            ((Creature) Creature.allMonsters.elementAt(i)).update();
        }
        LayerRegistry.updateAll();
        for (int i = EventDispatcher.pendingQueue.size() - 1; i >= 0; i--) {
            ((EventDispatcher) EventDispatcher.pendingQueue.elementAt(i)).reset();
        }
        // Unused tiles are evicted only when a tile set is loaded and the map has cells.
        if (TileSet.tiles != null && TileMap.cells.length > 0) {
            TileSet.evictUnusedTiles();
        }
        if (countdownBox != null) {
            countdownBox.update();
        }
        for (int i = 0; i < NoticeOverlay.items.size(); i++) {
            ((NoticeOverlay) NoticeOverlay.items.elementAt(i)).updateElapsed();
        }
        // Once ExpiryGuard reports expiry, it is reset before due items are collected.
        if (ExpiryGuard.isExpired()) {
            ExpiryGuard.reset();
            ExpiryGuard.collectDue();
        }
        // The dialog is released before the base update runs, at the end of every tick.
        MenuScreen4.getInstance().release();
        super.update();
    }

    /**
     * While the dialog is pending it takes every key, and soft keys also fire its matching button;
     * the base screen then sees nothing.
     */
    public void handleKey(int keyCode) {
        MenuScreen4 entry = MenuScreen4.getInstance();
        if (entry.pendingDraw) {
            entry.onKeyPressed(keyCode);
            if (GameRegistry.softKey(keyCode) == GameRegistry.SOFT_LEFT) {
                entry.leftButton.update();
            } else if (GameRegistry.softKey(keyCode) == GameRegistry.SOFT_RIGHT) {
                entry.rightButton.update();
            }
            return;
        }
        super.handleKey(keyCode);
    }

    /**
     * With the dialog up, a finished left button wins over the right, and held keys are cleared so
     * they do not reach the screen once the dialog closes.
     */
    public void handleKeys() {
        MenuScreen4 entry = MenuScreen4.getInstance();
        if (entry.pendingDraw) {
            if (entry.leftButton.isFinished()) {
                entry.leftButton.update();
            } else if (entry.rightButton.isFinished()) {
                entry.rightButton.update();
            }
            GameRegistry.clearKeys();
            return;
        }
        // A finished action button fires once and is dropped; a finished countdown host fires;
        // each of these ends handling for this frame without clearing keys.
        if (actionButton != null && actionButton.isFinished()) {
            actionButton.update();
            actionButton = null;
            return;
        }
        if (countdownBox != null && countdownBox.host != null && countdownBox.host.isFinished()) {
            countdownBox.host.update();
            return;
        }
        super.handleKeys();
        GameRegistry.clearKeys();
    }
}
