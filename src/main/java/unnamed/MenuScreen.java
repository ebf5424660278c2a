/*
 * Shows a modal form over GameScreen5, made of wrapped title text in a panel, two text input
 * fields and two soft buttons. A cursor (0 or 1) picks which field is visible and receives keys,
 * and on keypad devices the active item follows that field. The right button (id 2) requires both
 * fields, passes their texts to ByteSink and resets GameScreen5. The left button (id 1) only
 * resets. Both clear the shared singleton, so the next getInstance builds a fresh form.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import main.GameMidlet;
import main.GameRegistry;

public final class MenuScreen extends BaseScreen implements EventSink {

    private int menuY;
    private int menuX;
    private TextInputScreen panel;
    private TextInputScreen buttons;
    private int maxWidth;
    private String[] labels;
    private int cursor;
    private int rowSpacing;
    public static MenuScreen instance;

    public MenuScreen() {

        // Width is the screen width minus 20, capped at 320: a 240 px screen gives 220, and a 480
        // px screen gives 320.
        maxWidth = GameRegistry.screenWidth - 20;
        if (maxWidth > 320) {

            maxWidth = 320;
        }
        labels = TextRenderer2.instance.wrapText(StringConstants.titleText, maxWidth - 20);
        menuX = (GameRegistry.screenWidth - maxWidth) / 2;
        // Each wrapped line beyond the first moves the panel up 20 px while rowSpacing grows by
        // 20. The bottom edge (menuY + rowSpacing) therefore stays at screenHeight - 40 whatever
        // the line count.
        menuY = GameRegistry.screenHeight - 150 - (labels.length - 1) * 20;
        rowSpacing = 110 + (labels.length - 1) * 20;
        panel = new TextInputScreen();
        panel.state = StringConstants.promptText;
        panel.x = menuX + 10;
        // Places the first field just below the last title line, which is drawn at menuY + 15 + i
        // * 20.
        panel.y = menuY + 35 + (labels.length - 1) * 20;
        panel.width = maxWidth - 20;
        panel.height = BaseScreen.screenTop + 2;
        // On keypad devices the first field starts visible and focused. On touch screens it starts
        // hidden.
        if (!GameRegistry.touchScreen) {

            panel.visible = true;
        } else {

            panel.visible = false;
        }
        panel.setMode(0);
        if (!GameRegistry.touchScreen) {

            activeItem = panel.renderer;
        }
        buttons = new TextInputScreen();
        buttons.state = StringConstants.inputPrompt;
        buttons.x = menuX + 10;
        buttons.y = panel.y + 35;
        buttons.width = maxWidth - 20;
        buttons.height = BaseScreen.screenTop + 2;
        buttons.visible = false;
        buttons.setMode(0);
        leftButton = new MenuRenderer(StringConstants.cancelLabel, this, 1, null);
        rightButton = new MenuRenderer(StringConstants.firstValue, this, 2, null);
        if (GameRegistry.touchScreen) {

            rightButton.posX = GameRegistry.screenWidth / 2 + 18;
            leftButton.posX = GameRegistry.screenWidth / 2 - 85;
            // On touch screens the two buttons sit side by side around the centre, 5 px below the
            // panel's bottom edge.
            rightButton.options = leftButton.options = menuY + rowSpacing + 5;
        }
    }

    public static MenuScreen getInstance() {
        if (MenuScreen.instance == null) {

            MenuScreen.instance = new MenuScreen();
        }
        return MenuScreen.instance;
    }

    /**
     * Paint order matters: the game underneath, then the panel, labels and fields, and the base
     * class's buttons last so they draw on top.
     */
    public final void paint(Canvas2 q) {

        GameScreen5.getInstance().paint(q);
        DrawUtil.drawPanel(q, menuX, menuY, maxWidth, rowSpacing, -1, true);
        for (int i = 0; i < labels.length; i++) {

            TextRenderer2.instance.drawText(q, labels[i], GameRegistry.screenWidth / 2, menuY + 15 + i * 20, 2);
        }
        panel.paint(q);
        buttons.paint(q);
        super.paint(q);
    }

    public final void update() {
        GameScreen5.getInstance().update();
        panel.update();
        buttons.update();
    }

    /**
     * Only the visible field gets the key. If both are visible, the first one takes precedence.
     */
    public final void handleKey(int i) {

        if (panel.visible) {

            panel.handleKey(i);
        } else if (buttons.visible) {

            buttons.handleKey(i);
        }
        super.handleKey(i);
    }

    public final void handleKeys() {

        // Up wraps to the second field, down stops at it
        if (GameRegistry.keys[2]) {

            if (--cursor < 0) {

                cursor = 1;
            }
        } else if (GameRegistry.keys[8]) {

            if (++cursor > 1) {

                cursor = 1;
            }
        }
        // Visibility and focus change only when up or down was pressed this frame.
        if (GameRegistry.keys[2] || GameRegistry.keys[8]) {

            GameRegistry.clearKeys();
            if (cursor == 1) {

                panel.visible = false;
                buttons.visible = true;
                if (!GameRegistry.touchScreen) {

                    activeItem = buttons.renderer;
                }
            } else if (cursor == 0) {

                panel.visible = true;
                buttons.visible = false;
                if (!GameRegistry.touchScreen) {

                    activeItem = panel.renderer;
                }
            } else {

                panel.visible = false;
                buttons.visible = false;
            }
        }
        // A tap only sets the cursor; the shown field changes on the next up or down key.
        if (GameRegistry.pointerPressed) {

            if (GameRegistry.isPointInRect(panel.x, panel.y, panel.width, panel.height)) {

                cursor = 0;
            } else if (GameRegistry.isPointInRect(buttons.x, buttons.y, buttons.width, buttons.height)) {

                cursor = 1;
            }
        }
        super.handleKeys();
        GameRegistry.clearKeys();
    }

    /**
     * The ids match the ones given to leftButton (1) and rightButton (2) in the constructor.
     */
    public final void dispatch(int i, Object obj) {

        if (i == 1) {

            GameScreen5.getInstance().reset();
            MenuScreen.instance = null;
        }
        if (i == 2) {

            // A field counts as missing when its text is null or equals the decoded string. The
            // first missing field shows its message and the form stays open.
            if (panel.getText() == null || panel.getText().equals(StringDecoder.decode(""))) {

                GameRegistry.showMessage(StringConstants.secondValue);
                return;
            }
            if (buttons.getText() == null || buttons.getText().equals(StringDecoder.decode(""))) {

                GameRegistry.showMessage(StringConstants.thirdValue);
                return;
            }
            ByteSink.getInstance().put(panel.getText(), buttons.getText());
            GameScreen5.getInstance().reset();
            // Dropping the singleton makes getInstance build a new form with fresh fields next
            // time.
            MenuScreen.instance = null;
        }
    }

    // Opens the link that belongs to the current platform type
    public final void openUrl() {
        // Resets the cursor without changing which field is visible. An exception from
        // platformRequest is printed and otherwise ignored.
        cursor = 0;
        try {

            if (StringConstants.platformType == 0) {

                ((MIDlet) GameMidlet.instance).platformRequest(LinkConfig.homeUrl);
            }
            if (StringConstants.platformType == 2) {

                ((MIDlet) GameMidlet.instance).platformRequest(StringDecoder.decode(""));
            }
            if (StringConstants.platformType == 1) {

                ((MIDlet) GameMidlet.instance).platformRequest(StringDecoder.decode(""));
                return;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
