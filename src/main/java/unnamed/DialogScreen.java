/*
 * Builds and runs a single shared modal dialog that shows a wrapped prompt above a vertical stack
 * of text-entry fields, with close and confirm buttons. setup sizes the panel from the screen size
 * and the field count, then creates the fields and buttons and calls reset. For a single field in
 * modes 5 and 3, reset creates a separate text form seeded from that field; otherwise it selects
 * the first field. paint, update and the key handlers walk the field array. dispatch takes the
 * button commands, checks the input, passes the fields to OptionStore and resets GameScreen5.
 */
package unnamed;

public final class DialogScreen extends BaseScreen implements EventSink {
    /**
     * Shared instance. dispatch clears it on close, so the next getInstance call builds a fresh
     * dialog.
     */
    private static DialogScreen instance;
    private int optionCount;
    private String title;
    private int width;
    public TextInputScreen[] options;
    private String[] lines;
    private int panelX;
    private int height;
    private int panelY;
    private int selectedIndex;

    private MenuScreen4 panel;

    /**
     * Creates the dialog lazily. Callers must call setup before painting, because lines and
     * options stay null until then.
     */
    public static DialogScreen getInstance() {
        if (instance == null) {
            instance = new DialogScreen();
        }
        return instance;
    }

    public final void setup(int count, String title) {
        this.optionCount = count;
        this.title = title;
        // Panel width is the screen width less a 20-pixel margin, capped at 320. For example, a
        // 240-wide screen gives 220, and a 480-wide screen gives 320.
        width = main.GameRegistry.screenWidth - 20;

        if (width > 320) {
            width = 320;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode(""));
        sb.append(title);

        MathUtil.reservedHookB();

        // The prompt is wrapped to the panel's inner width, which leaves 10 pixels of padding on
        // each side.
        lines = TextRenderer2.stringConfig.wrap(title, width - 20);

        panelX = (main.GameRegistry.screenWidth - width) / 2;
        options = new TextInputScreen[optionCount];
        // Each field takes 35 pixels and each prompt line after the first takes 20, plus 40 for
        // the first line and padding. Two fields and a three-line prompt give 70 + 40 + 40 = 150.
        height = (options.length * 35) + ((lines.length - 1) * 20) + 40;
        // The panel sits 40 pixels above the bottom edge and is raised again by the extra prompt
        // lines' height, so a longer prompt moves it further up.
        panelY = (main.GameRegistry.screenHeight - height) - 40 - ((lines.length - 1) * 20);

        for (int index = 0; index < options.length; index++) {
            options[index] = new TextInputScreen();
            options[index].setText(StringDecoder.decode(""));
            options[index].x = (panelX + 10);
            // Fields start 35 pixels below the panel top, after the extra prompt lines, and are
            // spaced 35 apart.
            options[index].y = (panelY + 35) + (lines.length - 1) * 20 + (index * 35);
            options[index].width = (width - 20);
            options[index].height = BaseScreen.lineSpacing + 2;

            if (main.GameRegistry.touchScreen) {
                options[0].visible = false;
            } else {
                options[0].visible = true;
            }

            if (!main.GameRegistry.touchScreen) {
                activeItem = options[0].renderer;
            }
        }

        // Commands 1 and 2 given here are the ones dispatch acts on.
        leftButton = new MenuRenderer(StringConstants.closeLabel, this, 1, null);
        rightButton = new MenuRenderer(StringConstants.confirmLabel, this, 2, null);

        // On touch screens both buttons share one row, 5 pixels below the panel's bottom edge.
        if (main.GameRegistry.touchScreen) {
            rightButton.posX = (main.GameRegistry.screenWidth / 2 + 18);
            leftButton.posX = (main.GameRegistry.screenWidth / 2 - 85);
            rightButton.options = leftButton.options = (panelY + height) + 5;
        }

        // Must come after the fields exist, since the single-field branch of reset reads
        // options[0].
        reset();
    }

    public final void paint(Canvas2 canvas) {
        GameScreen5.getInstance().drawBackground(canvas);
        DrawUtil.drawPanel(canvas, panelX, panelY, width, height, -1, true);

        // Prompt lines are drawn 20 pixels apart, starting 15 below the panel top, which matches
        // the 20-pixel line allowance used in setup.
        for (int index = 0; index < lines.length; index++) {
            TextRenderer2.renderer.drawText(
                    canvas,
                    lines[index],
                    main.GameRegistry.screenWidth / 2,
                    panelY + 15 + (index * 20),
                    2
            );
        }

        for (int index = 0; index < options.length; index++) {
            options[index].paint(canvas);
        }

        super.paint(canvas);
    }

    public final void update() {
        GameScreen5.getInstance().update();

        for (int index = 0; index < options.length; index++) {
            options[index].update();
        }
    }

    public final void handleKey(int keyCode) {
        // Only the first visible field gets the key; the base class handles it afterwards.
        for (int index = 0; index < options.length; index++) {
            if (options[index].visible) {
                options[index].handleKey(keyCode);
                break;
            }
        }

        super.handleKey(keyCode);
    }

    public final void handleKeys() {
        // Key index 2 steps the selection back and index 8 steps it forward, wrapping at both
        // ends. With three fields, stepping back from 0 selects 2.
        if (main.GameRegistry.keys[2]) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = options.length - 1;
            }
        } else if (main.GameRegistry.keys[8]) {
            selectedIndex++;
            if (selectedIndex > options.length - 1) {
                selectedIndex = 0;
            }
        }

        if (main.GameRegistry.keys[2] || main.GameRegistry.keys[8]) {
            // After a move, only the selected field stays visible. Without a touch screen, it also
            // becomes the active item.
            main.GameRegistry.clearKeys();

            for (int index = 0; index < options.length; index++) {
                if (selectedIndex == index) {
                    options[index].visible = true;

                    if (!main.GameRegistry.touchScreen) {
                        activeItem = options[index].renderer;
                    }
                } else {
                    options[index].visible = false;
                }

                // A press inside a field's rectangle makes that field the selection and ends the
                // loop.
                if (main.GameRegistry.pointerPressed
                        && main.GameRegistry.isPointInRect(
                        options[index].x,
                        options[index].y,
                        options[index].width,
                        options[index].height
                )) {
                    selectedIndex = index;
                    break;
                }
            }
        }

        super.handleKeys();
        // Keys are cleared again after the base class has handled them.
        main.GameRegistry.clearKeys();
    }

    // Command 1 closes the dialog; command 2 checks that every field is filled in and saves them.
    public final void dispatch(int command, Object param) {
        if (command == 1) {
            GameScreen5.getInstance().reset();
            instance = null;
        }

        if (command != 2) return;

        // This is the opposite of the test in reset. It holds unless a single field is shown in
        // mode 5 or 3, where the text lives in the separate form.
        if ((GameUtils.orientation != 5 || options.length != 1)
                && (GameUtils.orientation != 3 || options.length != 1)) {
            // Any null or empty field shows the empty-input message and returns before anything is
            // saved.
            for (int index = 0; index < options.length; index++) {
                if (options[index].getText() == null
                        || options[index].getText().equals(StringDecoder.decode(""))) {
                    main.GameRegistry.showMessage(StringConstants.emptyInputMessage);
                    return;
                }
            }

            OptionStore.getInstance().saveOptions(options);
            GameScreen5.getInstance().reset();
        } else {
            if (panel.form.getText() == null
                    || panel.form.getText().equals(StringDecoder.decode(""))) {
                main.GameRegistry.showMessage(StringConstants.emptyInputMessage);
                return;
            }

            // The form's text is copied into the only field before saving, so OptionStore gets the
            // same array in both branches.
            options[0].setText(panel.form.getText());
            OptionStore.getInstance().saveOptions(options);
            GameScreen5.getInstance().reset();
        }
    }

    public final void reset() {
        // A single field in modes 5 and 3 is edited through a separate text form.
        if (GameUtils.orientation == 5 && options.length == 1
                || GameUtils.orientation == 3 && options.length == 1) {
            // The form is titled with the prompt and seeded with the field's current text.
            // dispatch reads it back on confirm.
            panel = new MenuScreen4();
            panel.prefix = title;
            panel.form.setText(options[0].getText());
            panel.text = StringDecoder.decode("");
            panel.pendingDraw = true;
            panel.form.setMode(0);

            if (main.GameRegistry.touchScreen) {
                return;
            }
        } else {
            // Selection restarts at the first field before the base reset runs.
            selectedIndex = 0;
            super.reset();
        }
    }
}
