// The game-wide state: the canvas on the display, the current screen, screen size, key and pointer state, frame counters.
package main;

import java.util.Vector;

import unnamed.BaseScreen;
import unnamed.Canvas2;
import unnamed.Controller;
import unnamed.GameCanvas;
import unnamed.GameScreen5;
import unnamed.ListMenu;
import unnamed.MenuRenderer;
import unnamed.MenuScreen2;
import unnamed.SpeechLog;
import unnamed.TextPopup;

public final class GameRegistry implements Runnable {

    /** The canvas on the display; its loop is run by {@link #run()}. */
    public static GameCanvas screen;

    /** The screen that is updated, painted and given the keys. */
    public static BaseScreen currentScreen;

    // Screen size, set by the canvas when it is made and when its size changes.
    public static int screenWidth = 240;
    public static int screenHeight = 320;

    // Frame counter: one tick per frame of the game loop.
    public static int tickCount;
    /** Time of the current frame, in milliseconds. */
    public static long clock = System.currentTimeMillis();

    // Keys: keys[i] is latched on a press of keypad digit i (and the matching game action) until a screen consumes it.
    public static final int KEY_STAR = 10;
    public static final int KEY_POUND = 11;
    public static final int KEY_SOFT_LEFT = 12;
    public static final int KEY_SOFT_RIGHT = 13;
    public static boolean[] keys = new boolean[16];
    /** Keys held down now, by the same index. */
    private static boolean[] keysHeld = new boolean[16];
    /** Code of the key pressed during this frame, 0 if none. */
    public static int keyCode;
    public static boolean pressedUp;
    public static boolean pressedDown;
    public static boolean pressedFire;

    // Pointer.
    public static int pointerX = -1;
    public static int pointerY = -1;
    private static int pressX;
    private static int pressY;
    /** The pointer is held down now. */
    public static boolean pointerDown;
    /** The pointer went down during this frame. */
    public static boolean pointerPressed;
    /** The pointer came up during this frame. */
    public static boolean pointerReleased;
    /** The press that came up did not move away from where it went down. */
    public static boolean pointerTap;

    /** The device has a touch screen: buttons are laid out for the finger and text is entered in a TextBox. */
    public static boolean touchScreen;

    // Display settings.
    public static boolean lowDetail;
    public static boolean cacheEnabled = true;
    public static boolean enabledFlagA;
    public static boolean enabled = true;
    /** Vertical shake of the map, in pixels. */
    public static int mapSpeed;
    public static int shakeOffset;

    /** The pop-up list menu. */
    public static ListMenu menu = new ListMenu();

    /** The in-game screen under the names its users give it: the screen that follows the entry chooser, the view
     * that Settings2 lays out again, and the screen that is shown again after a reconnect. */
    public static GameScreen5 navigator = GameScreen5.getInstance();
    /** The game's menus. */
    public static MenuScreen2 menuScreen = new MenuScreen2();
    /** Lines said by the characters on the map. */
    public static SpeechLog sink = new SpeechLog();

    // Settings, switched in the settings menu (MenuScreen2, Settings2).
    public static boolean extraEnabled;
    public static boolean pauseFlag;
    /** The layout can be switched (GameScreen5.gameState); otherwise the setting switches GameScreen5.dirty2. */
    public static boolean secondaryEnabled;

    /** The key code a text form starts with when it is opened from a list (none). */
    public static int screenId;
    /** The command that MenuScreen3's second button runs. */
    public static int commandCode;
    /** Destination names last offered by the server. */
    public static String[] entries2;
    /** Creation time stamp of records. */
    public static long type = System.currentTimeMillis();
    /** The popup layer that is open over a text form, null if none. */
    public static Object activeLayer;

    public GameRegistry() {
    }

    /** Waits until the canvas is set and runs its loop. */
    public void run() {
        while (screen == null) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                return;
            }
        }
        screen.run();
    }

    // ---- screen size

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static void setTouchScreen(boolean touch) {
        touchScreen = touch;
    }

    // ---- frame

    /** Advances the frame counter; called once per frame before the screens run. */
    public static void nextFrame() {
        tickCount++;
        clock = System.currentTimeMillis();
    }

    /** Clears what lasts one frame (the key code and the pointer press and release); called after the screens ran. */
    public static void endFrame() {
        keyCode = 0;
        setPointerPressed(false);
        setPointerReleased(false, false);
    }

    // ---- keys

    /** What softKey() returns for the left and right soft keys and the fire key. */
    public static final int SOFT_LEFT = 1;
    public static final int SOFT_RIGHT = 2;
    public static final int SOFT_FIRE = 3;

    /** Key codes pressed and not yet handed to the screens. */
    private static final Vector pendingKeys = new Vector();

    /** Which soft key a key code is (SOFT_LEFT, SOFT_RIGHT, SOFT_FIRE), 0 for another key. */
    public static int softKey(int code) {
        if (code == -6 || code == -21) {
            return SOFT_LEFT;
        }
        if (code == -7 || code == -22) {
            return SOFT_RIGHT;
        }
        if (code < 0 && screen != null && screen.getGameAction(code) == javax.microedition.lcdui.Canvas.FIRE) {
            return SOFT_FIRE;
        }
        return 0;
    }

    /** Keeps a key code for the game thread (see takeKey). */
    public static void queueKey(int code) {
        pendingKeys.addElement(new Integer(code));
    }

    /** The next key code pressed, or Integer.MIN_VALUE if there is none. */
    public static int takeKey() {
        synchronized (pendingKeys) {
            if (pendingKeys.size() == 0) {
                return Integer.MIN_VALUE;
            }
            int code = ((Integer) pendingKeys.elementAt(0)).intValue();
            pendingKeys.removeElementAt(0);
            return code;
        }
    }

    public static void keyPressed(int index) {
        if (index >= 0 && index < keys.length) {
            keys[index] = true;
            keysHeld[index] = true;
        }
        updateHeld();
    }

    public static void keyReleased(int index) {
        if (index >= 0 && index < keys.length) {
            keysHeld[index] = false;
        }
        updateHeld();
    }

    private static void updateHeld() {
        pressedUp = keysHeld[2];
        pressedDown = keysHeld[8];
        pressedFire = keysHeld[5];
    }

    /** Forgets the keys pressed so far. */
    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    public static void refreshLayout() {
        clearKeys();
    }

    // ---- pointer

    public static void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        pressX = x;
        pressY = y;
        setPointerDown(true);
        setPointerPressed(true);
    }

    public static void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    public static void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        setPointerDown(false);
        setPointerReleased(true, Math.abs(x - pressX) < 10 && Math.abs(y - pressY) < 10);
    }

    private static void setPointerDown(boolean down) {
        pointerDown = down;
    }

    private static void setPointerPressed(boolean pressed) {
        pointerPressed = pressed;
    }

    private static void setPointerReleased(boolean released, boolean tap) {
        pointerReleased = released;
        pointerTap = released && tap;
    }

    /** Consumes the pointer event of this frame, so that nothing under it acts on it too. */
    public static void stop() {
        setPointerPressed(false);
        setPointerReleased(false, false);
    }

    /** Consumes the input of this frame: the keys pressed and the pointer event. */
    public static void tick() {
        clearKeys();
        stop();
    }

    /** Whether the pointer is inside the rectangle. */
    public static boolean isPointInRect(int x, int y, int width, int height) {
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }







    // ---- messages and dialogs

    /** Shows a short message in a box at the top of the screen. */
    public static void showMessage(String text) {
        TextPopup.showMessage(text, null, 60);
    }

    /** Shows a question with two answers in the pop-up menu. */
    public static void showDialog(String title, MenuRenderer yes, MenuRenderer no) {
        Vector items = new Vector();
        items.addElement(yes);
        items.addElement(no);
        menu.show(title, items);
    }

    /** Closes the question or menu that is open. */
    public static void resetProgress() {
        menu.close();
    }

    /** Posts a line to the in-game message log. */
    public static void log(String text) {
        GameScreen5.sharedState.log(text, 0);
    }



    // ---- drawing

    /** Draws the map under the camera, as the background of a screen over it. */
    public static void drawHud(Canvas2 g) {
        GameScreen5.getInstance().drawBackground(g);
    }

    /** Draws the game behind a panel that is shown over it. */
    public static void renderOverlay(Canvas2 g) {
        GameScreen5.getInstance().paint(g);
    }

    /** Gives the whole screen back to the drawing after a text field clipped it to itself. */
    public static void drawOverlay(Canvas2 g) {
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /** Draws the blinking marker left of a title. */
    public static void drawTitle(int x, int y, Canvas2 g) {
        if (tickCount / 5 % 2 == 0) {
            g.setColor(0xFFFFFF);
            for (int i = 0; i < 4; i++) {
                g.fillRect(x - 4 + i, y - 4 + i, 1, 9 - 2 * i);
            }
        }
    }

    /** Draws the reply button of the speech on screen. */
    public static void drawFrame(Canvas2 g) {
        MenuRenderer button = GameScreen5.getInstance().actionButton;
        if (button != null) {
            button.paint(g);
        }
    }

    // ---- commands

    /** The choice of a panel over the game was made: the game is shown again. */
    public static void commitSelection() {
        GameScreen5.getInstance().reset();
    }

    /** Runs a command of the in-game screen (commandCode 0 shows it again). */
    public static void dispatchCommand(int command) {
        GameScreen5.getInstance().onMessage(command, null);
    }

    // ---- connection

    /** Opens the session with the server at host:port on a thread of its own. */
    public static void connect(String host, int port) {
        // the setting "server.host" (a system property, else a MIDlet property) points the client at another host
        String chosen = System.getProperty("server.host") != null ? System.getProperty("server.host") : "";
        if (chosen.length() == 0 && GameMidlet.instance != null && GameMidlet.instance.getAppProperty("server.host") != null) {
            chosen = GameMidlet.instance.getAppProperty("server.host");
        }
        Controller.getInstance().connect(chosen.length() > 0 ? chosen : host, port);
    }

    /** The server's handshake reply says this client is to stop: show its text and close the session. */
    public static void toggleAndNotify() {
        showMessage(GameMidlet.pendingUrl);
        Controller.getInstance().close();
    }
}
