/*
 * Acts as the device canvas: it records screen size and touch support, loads settings and stored
 * entries, and then drives each frame. update drains queued keys into the open menu or else the
 * current screen, lets that target process held keys and advance, then ticks the shared loop and
 * popups. paint draws the current screen and then the message panel, menu, popup and loop overlays
 * on top. Raw key events become small key indices and text codes in GameRegistry, which the
 * screens read.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameRegistry;

public final class GameScreen2 extends GameCanvas {

    /**
     * Size and touch support are stored first, because GameScreen5.computeLayout reads
     * GameRegistry's screen size to set the view.
     */
    public GameScreen2() {
        GameRegistry.setScreenSize(getWidth(), getHeight());
        GameRegistry.setTouchScreen(hasPointerEvents());
        Settings2.load();
        GameScreen5.computeLayout();
        GameRegistry.connect(Texts.hostName, 8885);
        EntryStore.load();
        new GameScreen4().reset();
    }

    public static void loadImages() {
        GameScreen5.loadImages();
    }

    /**
     * The count is cleared again after nextFrame, so it reads zero on return whatever nextFrame
     * did to it.
     */
    public static void resetTickCount() {
        GameRegistry.tickCount = 0;
        GameRegistry.nextFrame();
        GameRegistry.tickCount = 0;
    }

    protected void sizeChanged(int width, int height) {
        GameRegistry.setScreenSize(width, height);
        GameScreen5.computeLayout();
    }

    protected void update() {
        GameRegistry.nextFrame();
        ListMenu menu = GameRegistry.menu;
        BaseScreen current = GameRegistry.currentScreen;
        int code;
        // Integer.MIN_VALUE marks an empty queue; each key goes to the menu while it is open, else
        // to the screen captured before the loop.
        while ((code = GameRegistry.takeKey()) != Integer.MIN_VALUE) {
            GameRegistry.keyCode = code;
            if (menu.isOpen()) {
                menu.handleKey(code);
            } else if (current != null) {
                current.handleKey(code);
            }
        }
        // Handlers may have switched screens, so the current screen is read again before held keys
        // and again before update.
        current = GameRegistry.currentScreen;
        if (menu.isOpen()) {
            menu.update();
        } else if (current != null) {
            current.handleKeys();
        }
        current = GameRegistry.currentScreen;
        if (current != null) {
            current.update();
        }
        GameLoop.processInput();
        GameLoop.update();
        TextPopup.update();
        GameRegistry.endFrame();
    }

    protected void paint(Graphics graphics) {
        // A new Canvas2 wrapper is made per paint; with no current screen the whole display is
        // filled black.
        Canvas2 g = new Canvas2(graphics);
        g.setClip(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        BaseScreen current = GameRegistry.currentScreen;
        if (current != null) {
            current.paint(g);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        }
        // The clip is reset because the screen's paint may have narrowed it; later overlays draw
        // over earlier ones, so GameLoop ends on top.
        g.setClip(0, 0, GameRegistry.screenWidth, GameRegistry.screenHeight);
        GameScreen5.messagePanel.paint(g, GameRegistry.screenWidth / 2, GameRegistry.screenHeight - BaseScreen.edgeMargin, 0);
        GameRegistry.menu.paint(g);
        TextPopup.render(g);
        GameLoop.render(g);
    }

    protected void keyPressed(int keyCode) {
        GameRegistry.keyPressed(keyIndex(keyCode));
        GameRegistry.queueKey(textKey(keyCode));
    }

    protected void keyRepeated(int keyCode) {
        // Repeats go through keyPressed, so a held key both registers again and queues its text
        // code again.
        keyPressed(keyCode);
    }

    protected void keyReleased(int keyCode) {
        GameRegistry.keyReleased(keyIndex(keyCode));
    }

    protected void onPress(int x, int y) {
        GameRegistry.pointerPressed(x, y);
    }

    protected void onDrag(int x, int y) {
        GameRegistry.pointerDragged(x, y);
    }

    protected void onRelease(int x, int y) {
        GameRegistry.pointerReleased(x, y);
    }

    /**
     * Digits map to their own value (KEY_NUM7 gives 7); directions and fire take keypad positions
     * 2, 4, 5, 6 and 8, so arrows and digits share indices; anything unmapped gives -1.
     */
    private int keyIndex(int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            return keyCode - Canvas.KEY_NUM0;
        }
        if (keyCode == Canvas.KEY_STAR) {
            return GameRegistry.KEY_STAR;
        }
        if (keyCode == Canvas.KEY_POUND) {
            return GameRegistry.KEY_POUND;
        }
        int softKey = GameRegistry.softKey(keyCode);
        if (softKey == GameRegistry.SOFT_LEFT) {
            return GameRegistry.KEY_SOFT_LEFT;
        }
        if (softKey == GameRegistry.SOFT_RIGHT) {
            return GameRegistry.KEY_SOFT_RIGHT;
        }
        int action;
        try {
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        switch (action) {
            case UP:
                return 2;
            case LEFT:
                return 4;
            case FIRE:
                return 5;
            case RIGHT:
                return 6;
            case DOWN:
                return 8;
            default:
                return -1;
        }
    }

    /**
     * Only negative, device-specific codes are translated: LEFT becomes 14 and RIGHT 15, and every
     * other code passes through unchanged.
     */
    private int textKey(int keyCode) {
        if (keyCode < 0) {
            int action;
            try {
                action = getGameAction(keyCode);
            } catch (IllegalArgumentException e) {
                return keyCode;
            }
            if (action == LEFT) {
                return 14;
            }
            if (action == RIGHT) {
                return 15;
            }
        }
        return keyCode;
    }
}
