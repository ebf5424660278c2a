/*
 * Base for screens with up to three soft buttons: left, right and a centred active item. reset
 * makes this the current screen in GameRegistry, pausing the previous one and clearing input. Any
 * button not yet placed is laid out along the bottom edge on the next paint, update or handleKeys
 * pass.
 */
package unnamed;

import main.GameRegistry;

public class BaseScreen {

    public static int defaultWidth = 76;
    public static int defaultHeight = 24;
    public static int defaultMode = defaultHeight;
    public static int lineSpacing = 24;
    public static int screenTop = lineSpacing;
    public static int headerHeight = lineSpacing;
    /**
     * With the default of 26, placeButton puts buttons at y = screenHeight - 25, which is 295 on a
     * 320-high screen.
     */
    public static int edgeMargin = defaultHeight + 2;

    public MenuRenderer leftButton;
    public MenuRenderer rightButton;
    public MenuRenderer activeItem;

    public void reset() {
        BaseScreen previous = GameRegistry.currentScreen;
        if (previous != null && previous != this) {
            previous.pause();
        }
        GameRegistry.currentScreen = this;
        GameRegistry.clearInput();
    }

    public void pause() {
        GameRegistry.clearKeys();
    }

    public void update() {
        placeButtons();
    }

    private void placeButtons() {
        placeButton(leftButton, 0);
        placeButton(rightButton, GameRegistry.screenWidth - defaultWidth);
        placeButton(activeItem, (GameRegistry.screenWidth - defaultWidth) / 2);
    }

    /**
     * A button whose posX and options are both 0 counts as unplaced. It gets the given x, and
     * options receives the bottom-row y; buttons already placed are left alone.
     */
    private static void placeButton(MenuRenderer button, int x) {
        if (button != null && button.posX == 0 && button.options == 0) {
            button.posX = x;
            button.options = GameRegistry.screenHeight - edgeMargin + 1;
        }
    }

    public void paint(Canvas2 g) {
        placeButtons();
        ControlRenderer.drawButtons(g, leftButton, activeItem, rightButton);
    }

    /**
     * A raw key code that maps to no soft key, or to a missing button, does nothing.
     */
    public void handleKey(int keyCode) {
        int softKey = GameRegistry.softKey(keyCode);
        MenuRenderer button = softKey == GameRegistry.SOFT_LEFT ? leftButton
                : softKey == GameRegistry.SOFT_RIGHT ? rightButton
                : softKey == GameRegistry.SOFT_FIRE ? activeItem : null;
        if (button != null) {
            button.update();
        }
    }

    /**
     * Fires at most one button per call, checking left, then the active item, then right, and
     * taking the first that reports isFinished.
     */
    public void handleKeys() {
        placeButtons();
        MenuRenderer[] buttons = {leftButton, activeItem, rightButton};
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null && buttons[i].isFinished()) {
                buttons[i].update();
                return;
            }
        }
    }
}
