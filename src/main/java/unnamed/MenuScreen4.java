/*
 * A singleton text-entry panel that builds a TextInputScreen form and two MenuRenderer buttons
 * sized from the screen, and forwards key presses to the form while shown. attach or setText show
 * it (pendingDraw) only when GameRegistry.activeLayer is null. release is polled to update the
 * form and, once the form reports submission, hands the typed text and the stored text to the
 * handler. dispatch handles button id 8000 (submit, throttled) and 8001 (delete, or hide and
 * flush). draw paints only while shown and orientation is neither 5 nor 3.
 */
package unnamed;

import main.GameRegistry;

public final class MenuScreen4 implements EventSink {
    public TextInputScreen form;
    public boolean pendingDraw;
    private long lastTapTime;
    public String text;
    public String prefix;
    /**
     * Defaults to GameScreen5's instance; attach can replace it, but only when no layer is active.
     */
    public Store handler = GameScreen5.getInstance();
    public MenuRenderer leftButton;
    public MenuRenderer rightButton;
    public MenuRenderer pendingButton;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MenuScreen4 sharedInstance;
    private int labelHeight;
    private int labelY;
    private int labelWidth;
    private int labelX;

    /**
     * Must run after the form's size and position are set, since the panel and button geometry are
     * derived from them.
     */
    public final void layout() {
        this.leftButton = new MenuRenderer(StringConstants.submitTitle, this, 8000,
                1, GameRegistry.screenHeight - BaseScreen.edgeMargin + 1);
        this.rightButton = new MenuRenderer(StringConstants.activeTitle, this, 8001,
                GameRegistry.screenWidth - 70, GameRegistry.screenHeight - BaseScreen.edgeMargin + 1);
        this.pendingButton = null;
        this.labelHeight = this.form.width + 28;
        this.labelY = this.form.height + 26;
        // Centres the panel using the unclamped labelHeight, so the 320 cap below moves only the
        // right button and the drawn panel width; e.g. screenWidth 480 gives form.width 208,
        // labelHeight 236, labelWidth 122, right button at 290.
        this.labelWidth = GameRegistry.screenWidth / 2 - labelHeight / 2;
        this.labelX = this.form.y - 18;
        if (this.labelHeight > 320) {
            this.labelHeight = 320;
        }
        this.leftButton.posX = this.labelWidth;
        this.rightButton.posX = this.labelWidth + this.labelHeight - 68;

        // On touch screens the form moves up 5, the panel starts 20 higher and grows by 30, and
        // the buttons sit either side of the centre with a 10-pixel gap.
        if (GameRegistry.touchScreen) {
            final TextInputScreen screen = this.form;
            screen.y -= 5;
            this.labelX -= 20;
            this.labelY += 30;
            this.leftButton.posX = GameRegistry.screenWidth / 2 - 68 - 5;
            this.rightButton.posX = GameRegistry.screenWidth / 2 + 5;
            this.leftButton.options = GameRegistry.screenHeight - 30;
            this.rightButton.options = GameRegistry.screenHeight - 30;
        }
    }

    /**
     * Keys reach the form only while shown, but the right button title is refreshed on every call.
     */
    public final void onKeyPressed(final int keyCode) {
        if (this.pendingDraw) {
            this.form.handleKey(keyCode);
        }
        // The right button shows the idle title when the form text equals the decoded value and
        // the active title otherwise.
        if (this.form.getText().equals(StringDecoder.decode(""))) {
            this.rightButton.title = StringConstants.idleTitle;
        } else {
            this.rightButton.title = StringConstants.activeTitle;
        }
    }

    public static MenuScreen4 getInstance() {
        if (sharedInstance != null) {
            return sharedInstance;
        }
        return sharedInstance = new MenuScreen4();
    }

    public MenuScreen4() {
        this.pendingDraw = false;
        this.lastTapTime = 0L;
        this.prefix = StringConstants.titlePrefix + StringDecoder.decode("");
        (this.form = new TextInputScreen()).state = StringConstants.titlePrefix;
        this.form.width = GameRegistry.screenWidth / 2 - 32;
        if (this.form.width > 250) {
            this.form.width = 250;
        }
        this.form.height = BaseScreen.headerHeight + 2;
        this.form.x = GameRegistry.screenWidth / 2 - this.form.width / 2;
        this.form.invertFlag = true;
        this.form.setFrame(80);
        this.form.y = GameRegistry.screenHeight - BaseScreen.edgeMargin - this.form.height - 8;
        // layout reads form width, height and y, so it runs last.
        layout();
    }

    public final void attach(final int initialChar, final Store handler, final String text) {
        this.rightButton.title = StringConstants.idleTitle;
        this.text = text;
        // The initial character goes to the form even when the panel is not shown.
        this.form.handleKey(initialChar);
        if (GameRegistry.activeLayer == null) {
            this.handler = handler;
            this.pendingDraw = true;
        }
    }

    public final void setText(final String text) {
        this.rightButton.title = StringConstants.idleTitle;
        this.text = text;
        if (GameRegistry.activeLayer == null) {
            this.pendingDraw = true;
            if (GameRegistry.touchScreen) {
                this.form.showInputBox();
            }
        }
    }

    public final void release() {
        if (this.pendingDraw) {
            // The form is not updated while orientation is 5 or 3.
            if (GameUtils.orientation != 5 && GameUtils.orientation != 3) {
                this.form.update();
            }
            if (this.form.submitted) {
                this.form.submitted = false;
                // The handler receives the form text first and the stored text second; the form is
                // then reset so one submission is delivered once.
                this.handler.put(this.form.getText(), this.text);
                this.form.setText(StringDecoder.decode(""));
                this.rightButton.title = StringConstants.idleTitle;
            }
        }
    }

    public final void draw(final Canvas2 canvas) {
        if (this.pendingDraw && GameUtils.orientation != 5 && GameUtils.orientation != 3) {
            DrawUtil.drawPanel(canvas, this.labelWidth, this.labelX, this.labelHeight, this.labelY, -1, true);
            TextRenderer2.textSettings.drawText(canvas, this.prefix + this.text, this.form.x, this.form.y - (GameRegistry.touchScreen ? 17 : 12), 0);
            ControlRenderer.drawButtons(canvas, this.leftButton, this.pendingButton, this.rightButton);
            this.form.paint(canvas);
        }
    }

    /**
     * Ids match those given to the buttons in layout.
     */
    public final void dispatch(final int actionId, final Object source) {
        switch (actionId) {
            case 8000: {
                StringDecoder.decode("");
                MathUtil.reservedHookB();
                if (this.handler != null) {
                    final long currentTimeMillis;
                    // ignore repeated submits within one second
                    if ((currentTimeMillis = System.currentTimeMillis()) - this.lastTapTime < 1000L) {
                        return;
                    }
                    // Only accepted submits move the timestamp: taps at t, t+500 and t+1200 ms
                    // submit at t and t+1200.
                    this.lastTapTime = currentTimeMillis;
                    this.handler.put(this.form.getText(), this.text);
                    this.form.setText(StringDecoder.decode(""));
                    this.rightButton.title = StringConstants.idleTitle;
                    return;
                }
                // With no handler, a submit does nothing.
                break;
            }
            case 8001: {
                StringDecoder.decode("");
                MathUtil.reservedHookB();
                // When the form text equals the decoded value, the panel hides and the handler is
                // flushed; deleteChar still runs afterwards.
                if (this.form.getText().equals(StringDecoder.decode(""))) {
                    this.pendingDraw = false;
                    this.handler.flush();
                }
                this.form.deleteChar();
                break;
            }
        }
    }
}
