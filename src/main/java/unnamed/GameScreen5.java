// The in-game screen: the map view, the message log that the game posts lines to, and the boxes over the map.
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameRegistry;

public final class GameScreen5 extends BaseScreen implements EventSink, Store {

    /** The in-game message log: post a line with log(text, channel). */
    public static ScrollingMessagePanel sharedState = new ScrollingMessagePanel();

    private static GameScreen5 screen;

    // Camera over the map, in pixels.
    public static int cameraX;
    public static int cameraY;
    // Size of the map view.
    public static int viewWidth;
    public static int viewHeight;

    /** Layout mode (0 or 1) chosen in the settings. */
    public static int gameState;
    public static boolean dirty2;

    // Images of the buttons, loaded by loadImages().
    public static Image cursorImage = Image.createImage(60, 24);
    public static Image focusedCursorImage = cursorImage;
    public static Image hoverImage = cursorImage;
    public static Image encodedField02 = cursorImage;

    // The game's data tables, filled as the server sends them.
    /** Sprite sets of the characters: the parts of a figure. */
    public static CellStyle[] handlers = new CellStyle[0];
    /** Tile styles of the map layers. */
    public static CellStyle[] cellStyles = new CellStyle[0];
    /** Frame sequences of the short effects (Animation), by effect type - 1. */
    public static DescriptorHolder[] effectTypes = new DescriptorHolder[0];
    /** Names of the resources, by code. */
    public Label[] entities = new Label[0];

    /** Effects drawn during the current frame (Animation draws at most 8 a frame in the compact layout). */
    public static int selectedSlot;

    /** The count-down box that is open over the map, null if none. */
    public CountdownOverlay currentConnection;
    /** The reply button of the speech on screen, null if none. */
    public MenuRenderer actionButton;
    /** The game data is loaded and the screen can be shown. */
    public boolean ready;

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

    /** Loads the images of the buttons. */
    public static void loadImages() {
        cursorImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
        focusedCursorImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
        hoverImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
        encodedField02 = GameUtils.loadImageSafe(StringDecoder.decode(""));
    }

    /** Lays out the map view for the current screen size. */
    public static void computeLayout() {
        computeLayout(-1, -1);
    }

    /** Lays out the map view; -1 keeps the screen's width or height. */
    public static void computeLayout(int width, int height) {
        viewWidth = width < 0 ? GameRegistry.screenWidth : width;
        viewHeight = height < 0 ? GameRegistry.screenHeight : height;
        if (gameState == 1) {
            // the second layout keeps a strip at the bottom for the log and the soft buttons
            viewHeight -= BaseScreen.edgeMargin;
        }
    }

    /** Gets the in-game screen ready to draw from the data tables the server has sent. */
    public static void loadData() {
        computeLayout();
        getInstance().ready = true;
    }

    /** Centres the camera on the local player once it has a place on the map, else on the middle of the map. */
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

    /** Called when an entry has been chosen: loads the data and opens the session with the server. */
    public final void loadModels() {
        loadData();
        computeLayout();
        GameRegistry.connect(Texts.hostName, 8885);
    }

    /** Lays the view out again and forgets what the map drew for the old layout. */
    public final void invalidate() {
        computeLayout();
        actionButton = null;
        currentConnection = null;
    }


    /** A command of a button or menu line that has no handler of its own. */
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

    // Store: what the text-entry box hands back when it is used for the game.

    /** The text of the entry box was sent: it goes to the log, and the box closes. */
    public final void put(String text, String prompt) {
        if (text != null && text.length() > 0) {
            sharedState.log(new StringBuffer().append(prompt == null ? StringDecoder.decode("") : prompt).append(text).toString(), 0);
        }
        MenuScreen4.getInstance().pendingDraw = false;
    }

    /** The entry box was closed. */
    public final void flush() {
        MenuScreen4.getInstance().pendingDraw = false;
    }

    // ---- drawing

    /** Draws the sky and the map under the camera. */
    public final void drawBackground(Canvas2 g) {
        g.setClip(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        g.setColor(skyColor());
        g.fillRect(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        drawMap(g);
    }

    /** The sky's colour for the time of day GameState.tickMode (0 to 8). */
    private static int skyColor() {
        int[] colors = {0x87CEEB, 0x6CB4E4, 0x4A90D9, 0x2C5F9E, 0x1B2A4A, 0xF4A460, 0xB0C4DE, 0x708090, 0x0B1026};
        int mode = GameState.tickMode;
        return colors[mode < 0 || mode >= colors.length ? 0 : mode];
    }

    /** Draws the three tile layers of the current map, from the ground layer up. */
    private static void drawMap(Canvas2 g) {
        TileMap map = TileMap.current;
        if (map == null || map.columns == 0 || cellStyles.length == 0) {
            return;
        }
        int size = GameState.tileSize;
        int firstColumn = Math.max(0, cameraX / size);
        int firstRow = Math.max(0, cameraY / size);
        int lastColumn = Math.min(map.columns - 1, (cameraX + viewWidth) / size);
        int lastRow = Math.min(map.rows - 1, (cameraY + viewHeight) / size);
        int[] styles = {map.layer2Style, map.layer1Style, map.layer0Style};
        int[] layers = {2, 1, 0};
        for (int l = 0; l < layers.length; l++) {
            if (styles[l] < 0 || styles[l] >= cellStyles.length || cellStyles[styles[l]] == null) {
                continue;
            }
            CellStyle style = cellStyles[styles[l]];
            for (int row = firstRow; row <= lastRow; row++) {
                for (int column = firstColumn; column <= lastColumn; column++) {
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
        g.translate(cameraX, cameraY);
        LayerRegistry.drawKindFour(g);
        g.setClip(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        // the notices, one two-line row each from the top of the screen
        for (int i = 0; i < NoticeOverlay.items.size(); i++) {
            ((NoticeOverlay) NoticeOverlay.items.elementAt(i)).draw(g, 0, i * 22);
        }
        if (currentConnection != null) {
            currentConnection.draw(g);
        }
        if (actionButton != null) {
            actionButton.paint(g);
        }
        MenuScreen4.getInstance().draw(g);
        if (Hud.enabled) {
            super.paint(g);
        }
    }

    // ---- update and input

    public void update() {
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
        // a carrier that has flown off removes itself
        for (int i = Creature.allMonsters.size() - 1; i >= 0; i--) {
            ((Creature) Creature.allMonsters.elementAt(i)).update();
        }
        LayerRegistry.updateAll();
        // the effects advance a frame each; one that has played out leaves the queue
        for (int i = EventDispatcher.pendingQueue.size() - 1; i >= 0; i--) {
            ((EventDispatcher) EventDispatcher.pendingQueue.elementAt(i)).reset();
        }
        if (TileSet.tiles != null && TileMap.cells.length > 0) {
            TileSet.evictUnusedTiles();
        }
        if (currentConnection != null) {
            currentConnection.update();
        }
        for (int i = 0; i < NoticeOverlay.items.size(); i++) {
            ((NoticeOverlay) NoticeOverlay.items.elementAt(i)).updateElapsed();
        }
        // every five minutes: the refresh, and the notices that are due
        if (ExpiryGuard.isExpired()) {
            ExpiryGuard.reset();
            ExpiryGuard.collectDue();
        }
        MenuScreen4.getInstance().release();
        super.update();
    }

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
        if (actionButton != null && actionButton.isFinished()) {
            actionButton.update();
            actionButton = null;
            return;
        }
        if (currentConnection != null && currentConnection.host != null && currentConnection.host.isFinished()) {
            currentConnection.host.update();
            return;
        }
        super.handleKeys();
        GameRegistry.clearKeys();
    }
}
