/*
 * Holds the game's global static state: screen size, frame counter and clock, key and pointer
 * input, and shared screen, menu and log instances. run polls every 20 ms until screen is
 * assigned, then hands its thread to screen.run. keyPressed, pointerPressed and the related
 * methods set flags. endFrame clears the one-frame flags, so those should be read between
 * nextFrame and endFrame. Small helpers pass messages, dialogs, drawing, commands and connection
 * requests on to GameScreen5, TextPopup, ListMenu and Controller.
 */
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

    public static GameCanvas screen;

    public static BaseScreen currentScreen;

    public static int screenWidth = 240;
    public static int screenHeight = 320;

    public static int tickCount;
    /**
     * Holds the class-load time until nextFrame first refreshes it.
     */
    public static long clock = System.currentTimeMillis();

    public static final int KEY_STAR = 10;
    public static final int KEY_POUND = 11;
    public static final int KEY_SOFT_LEFT = 12;
    public static final int KEY_SOFT_RIGHT = 13;
    /**
     * Each entry latches: keyPressed sets it, keyReleased leaves it set, and only clearKeys or
     * clearInput clears it.
     */
    public static boolean[] keys = new boolean[16];
    /**
     * Tracks the live up or down state of each key and feeds pressedUp, pressedDown and
     * pressedFire.
     */
    private static boolean[] keysHeld = new boolean[16];
    public static int keyCode;
    public static boolean pressedUp;
    public static boolean pressedDown;
    public static boolean pressedFire;

    /**
     * Stays -1 until the first pointer event, so isPointInRect is false for any rectangle with
     * non-negative x and y.
     */
    public static int pointerX = -1;
    public static int pointerY = -1;
    /**
     * Holds where the current press started; pointerReleased measures the release against it to
     * decide pointerTap.
     */
    private static int pressX;
    private static int pressY;
    public static boolean pointerDown;
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static boolean pointerTap;

    public static boolean touchScreen;

    public static boolean lowDetail;
    public static boolean cacheEnabled = true;
    public static boolean enabledFlagA;
    public static boolean enabled = true;
    public static int mapSpeed;
    public static int shakeOffset;

    public static ListMenu menu = new ListMenu();

    public static GameScreen5 navigator = GameScreen5.getInstance();
    public static MenuScreen2 menuScreen = new MenuScreen2();
    public static SpeechLog speechLog = new SpeechLog();

    public static boolean extraEnabled;
    public static boolean pauseFlag;
    public static boolean secondaryEnabled;

    public static int screenId;
    public static int commandCode;
    public static String[] gateNames;
    public static long startMillis = System.currentTimeMillis();
    public static Object activeLayer;

    public GameRegistry() {
    }

    /**
     * If the thread is interrupted while waiting, it ends without ever running the screen loop.
     */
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

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static void setTouchScreen(boolean touch) {
        touchScreen = touch;
    }

    public static void nextFrame() {
        tickCount++;
        clock = System.currentTimeMillis();
    }

    /**
     * Clears only the one-frame events (keyCode, pointerPressed, pointerReleased and pointerTap);
     * pointerDown, keys and held keys carry over.
     */
    public static void endFrame() {
        keyCode = 0;
        setPointerPressed(false);
        setPointerReleased(false, false);
    }

    public static final int SOFT_LEFT = 1;
    public static final int SOFT_RIGHT = 2;
    public static final int SOFT_FIRE = 3;

    /**
     * Works as a FIFO of raw key codes. Vector's methods lock on the vector itself, the same
     * monitor takeKey holds, so a queueKey append cannot land between its size check and its
     * removal.
     */
    private static final Vector pendingKeys = new Vector();

    /**
     * Codes -6 and -21 map to SOFT_LEFT, and -7 and -22 to SOFT_RIGHT. Any other negative code
     * whose game action on screen is FIRE maps to SOFT_FIRE, and everything else to 0. Positive
     * codes never map, and with no screen only the four listed codes do; for example -7 returns 2.
     */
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

    public static void queueKey(int code) {
        pendingKeys.addElement(new Integer(code));
    }

    /**
     * Integer.MIN_VALUE means the queue is empty.
     */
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

    /**
     * An index outside 0..15 changes no key but still refreshes the pressedUp, pressedDown and
     * pressedFire flags.
     */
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

    /**
     * Key indices 2, 8 and 5 drive pressedUp, pressedDown and pressedFire.
     */
    private static void updateHeld() {
        pressedUp = keysHeld[2];
        pressedDown = keysHeld[8];
        pressedFire = keysHeld[5];
    }

    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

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

    /**
     * A release counts as a tap only when it lands less than 10 pixels from the press on both
     * axes. Press (100,100) then release (109,95) is a tap; release (110,100) is not.
     */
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

    public static void clearPointerEvents() {
        setPointerPressed(false);
        setPointerReleased(false, false);
    }

    public static void clearInput() {
        clearKeys();
        clearPointerEvents();
    }

    /**
     * Uses a half-open rectangle: x=0 with width=10 covers pointer x 0 through 9.
     */
    public static boolean isPointInRect(int x, int y, int width, int height) {
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }







    public static void showMessage(String text) {
        TextPopup.showMessage(text, null, 60);
    }

    /**
     * Opens the shared menu under title with a two-item list, yes first and no second.
     */
    public static void showDialog(String title, MenuRenderer yes, MenuRenderer no) {
        Vector items = new Vector();
        items.addElement(yes);
        items.addElement(no);
        menu.show(title, items);
    }

    public static void closeMenu() {
        menu.close();
    }

    public static void log(String text) {
        GameScreen5.messagePanel.log(text, 0);
    }



    public static void drawHud(Canvas2 g) {
        GameScreen5.getInstance().drawBackground(g);
    }

    public static void renderOverlay(Canvas2 g) {
        GameScreen5.getInstance().paint(g);
    }

    public static void resetClip(Canvas2 g) {
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Shows for 5 ticks, then hides for 5, chosen by the parity of tickCount/5. It draws four
     * white columns from x-4 to x-1 with heights 9, 7, 5 and 3, centred on y, which makes a
     * triangle whose tip is at x-1.
     */
    public static void drawBlinkingArrow(int x, int y, Canvas2 g) {
        if (tickCount / 5 % 2 == 0) {
            g.setColor(0xFFFFFF);
            for (int i = 0; i < 4; i++) {
                g.fillRect(x - 4 + i, y - 4 + i, 1, 9 - 2 * i);
            }
        }
    }

    public static void drawActionButton(Canvas2 g) {
        MenuRenderer button = GameScreen5.getInstance().actionButton;
        if (button != null) {
            button.paint(g);
        }
    }

    public static void commitSelection() {
        GameScreen5.getInstance().reset();
    }

    public static void dispatchCommand(int command) {
        GameScreen5.getInstance().onMessage(command, null);
    }

    /**
     * Picks the host in this order: the system property server.host, then the app property of the
     * same name, then the host argument. An empty property counts as absent.
     */
    public static void connect(String host, int port) {
        String chosen = System.getProperty("server.host") != null ? System.getProperty("server.host") : "";
        if (chosen.length() == 0 && GameMidlet.instance != null && GameMidlet.instance.getAppProperty("server.host") != null) {
            chosen = GameMidlet.instance.getAppProperty("server.host");
        }
        Controller.getInstance().connect(chosen.length() > 0 ? chosen : host, port);
    }

    /**
     * Shows GameMidlet.pendingUrl as a message, then closes the Controller connection.
     */
    public static void toggleAndNotify() {
        showMessage(GameMidlet.pendingUrl);
        Controller.getInstance().close();
    }
}
