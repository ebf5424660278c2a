// Base class of the screens: shows itself as the current screen, holds its soft buttons and runs them each frame.
package unnamed;

import main.GameRegistry;

public class BaseScreen {

    /** Size of a soft button (MenuRenderer). */
    public static int defaultWidth = 76;
    public static int defaultHeight = 24;
    /** Height of an item in a grid of buttons. */
    public static int defaultMode = defaultHeight;
    /** Height of a text field less its border (other names: screenTop, headerHeight). */
    public static int lineSpacing = 24;
    public static int screenTop = lineSpacing;
    public static int headerHeight = lineSpacing;
    /** Distance of the soft buttons' top from the bottom of the screen. */
    public static int edgeMargin = defaultHeight + 2;

    /** The soft buttons: left and right soft keys, and the centre (fire) key. */
    public MenuRenderer leftButton;
    public MenuRenderer rightButton;
    public MenuRenderer activeItem;

    /** Shows this screen: it becomes the current screen, the one before is paused. */
    public void reset() {
        BaseScreen previous = GameRegistry.currentScreen;
        if (previous != null && previous != this) {
            previous.pause();
        }
        GameRegistry.currentScreen = this;
        GameRegistry.tick();
    }

    /** Called when another screen is shown in place of this one. */
    public void pause() {
        GameRegistry.clearKeys();
    }

    /** Per-frame update of the screen. */
    public void update() {
        placeButtons();
    }

    /** Places the soft buttons that the screen did not place at the bottom of the screen. */
    private void placeButtons() {
        placeButton(leftButton, 0);
        placeButton(rightButton, GameRegistry.screenWidth - defaultWidth);
        placeButton(activeItem, (GameRegistry.screenWidth - defaultWidth) / 2);
    }

    private static void placeButton(MenuRenderer button, int x) {
        if (button != null && button.posX == 0 && button.options == 0) {
            button.posX = x;
            button.options = GameRegistry.screenHeight - edgeMargin + 1;
        }
    }

    /** Draws the soft buttons. */
    public void paint(Canvas2 g) {
        placeButtons();
        ControlRenderer.drawButtons(g, leftButton, activeItem, rightButton);
    }

    /** A key was pressed: the soft keys and the fire key run their buttons. */
    public void handleKey(int keyCode) {
        int softKey = GameRegistry.softKey(keyCode);
        MenuRenderer button = softKey == GameRegistry.SOFT_LEFT ? leftButton
                : softKey == GameRegistry.SOFT_RIGHT ? rightButton
                : softKey == GameRegistry.SOFT_FIRE ? activeItem : null;
        if (button != null) {
            button.update();
        }
    }

    /** Per-frame input: a tap on a soft button runs it. */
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
