// The in-game screen: the map view, the message log that the game posts lines to, and the overlays over the map.
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameRegistry;

public final class GameScreen5 extends BaseScreen implements EventSink, Store {

    /** The in-game message log: post a line with log(text, channel). */
    public static ScrollingMessagePanel sharedState = new ScrollingMessagePanel();
    public static ScrollingMessagePanel logger = sharedState;

    private static GameScreen5 screen;
    /** The in-game screen (other names: current, instance2). */
    public static GameScreen5 instance;
    public static GameScreen5 current;
    public static GameScreen5 instance2;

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
    public static Image cursorImage;
    public static Image focusedCursorImage;
    public static Image hoverImage;
    public static Image encodedField02;

    /** Effects drawn during the current frame. */
    public static int selectedSlot;

    /** The count-down box that is open over the map, null if none. */
    public CountdownOverlay currentConnection;

    public static GameScreen5 getInstance() {
        if (screen == null) {
            screen = new GameScreen5();
            instance = screen;
            current = screen;
            instance2 = screen;
        }
        return screen;
    }

    /** Loads the images of the buttons. */
    public static void loadImages() {
        cursorImage = loadImage(60, 24);
        focusedCursorImage = loadImage(60, 24);
        hoverImage = loadImage(60, 24);
        encodedField02 = loadImage(60, 24);
    }

    private static Image loadImage(int width, int height) {
        Image image = GameUtils.loadImageSafe(StringDecoder.decode(""));
        return image != null ? image : Image.createImage(width, height);
    }

    /** Lays out the map view for the current screen size. */
    public static void computeLayout() {
        computeLayout(-1, -1);
    }

    /** Lays out the map view; -1 keeps the screen's width or height. */
    public static void computeLayout(int width, int height) {
        viewWidth = width < 0 ? GameRegistry.screenWidth : width;
        viewHeight = height < 0 ? GameRegistry.screenHeight : height;
    }

    /** Posts a line to the message log. */
    public final void showText(String text, int channel) {
        sharedState.log(text, channel);
    }

    public final void onMessage(int command, Object data) {
    }

    public final void drawBackground(Canvas2 canvas) {
        paint(canvas);
    }

    public final void put(String text, String prompt) {
    }

    public final void flush() {
    }

    public final void dispatch(int command, Object data) {
        onMessage(command, data);
    }
}
