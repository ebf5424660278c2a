/*
 * Keeps a bounded queue of timed on-screen messages and draws the head entry, either as a plain
 * panel with an icon or as a speech box for an owning entity. enqueue builds an Entry whose
 * lifetime depends on the mode, and lays out the head when the queue holds one entry. layout turns
 * the head's label into lines and box geometry that paint later reads, so layout must run before
 * paint. tick counts a mode 3 entry's seconds down, then counts frames up to its duration before
 * dropping it and laying out the next.
 */
package unnamed;

import javax.microedition.lcdui.Image;

// Queue of on-screen messages, drawn either as a plain box or as a speech box for an owner.
public final class ScrollingMessagePanel implements EventSink {

    /**
     * Holds Entry objects and the head is the one shown; enqueue drops the oldest when the size
     * exceeds 10, so at most 11 remain.
     */
    public LogVector messageQueue = new LogVector(StringDecoder.decode(""));

    public Entry currentMessage;

    /**
     * Wrap width base, reset by layout to 100, or 128 when the screen is 128 pixels wide.
     */
    public int messageHeight = 100;

    /**
     * Left x of the box, set by layout as baseX - messageHeight / 2 - 1, so baseX - 51 for a width
     * base of 100.
     */
    public int cachedToken;
    /**
     * Set to 7 by layout and shared as a vertical offset by the box top, the icon and the plain
     * text rows.
     */
    private int counterA;

    /**
     * Top y of the box, -23 - 12 * rows, so two rows put it at -47, above the origin.
     */
    public int height;

    /**
     * Two rows and no owner give 102 by 37; an owner adds 30 to the width and 5 to the height.
     */
    public int boxWidth;
    public int boxHeight;

    /**
     * Frame counter shared by all entries; it only rises once the head's countdown is zero and is
     * reset when an entry expires.
     */
    public int index;


    public int y;

    private int baseX;
    private int baseY;

    private static Image iconImage = GameUtils.loadImageSafe(StringDecoder.decode(""));

    /**
     * Mode from the last enqueue; paint draws nothing while it is 1.
     */
    private int mode;

    public String lines[];

    /**
     * currentMessage is left set, but paint and tick check the queue size before reading it.
     */
    public final void clearLines() {
        lines = null;
        messageQueue.removeAllElements();
    }

    /**
     * Every return after the translate undoes it, so the caller's origin is restored.
     */
    public final void paint(Canvas2 canvas, int originX, int originY, int bottomTouch) {
        if (messageQueue.size() == 0) {
            return;
        }

        canvas.translate(originX, originY);

        if (lines != null && lines.length != 0 && mode != 1) {

            // Drawing offset, 0 when Canvas2.type is 1 and 10 otherwise; the speech box uses half
            // of it.
            int addY = Canvas2.type == 1 ? 0 : 10;

            if (currentMessage.owner == null) {
                DrawUtil.drawPanel(canvas, cachedToken, height, boxWidth, boxHeight, 16777215, false);
            }
            else {
                GameUtils.drawSpeechBox(canvas, cachedToken - 23, height - addY / 2, boxWidth + 15);
            }

            if (currentMessage.owner == null) {
                // bottomTouch picks both the transform argument and the x: 1 gives 0 and x -18,
                // any other value gives 2 and x 17; y is -11 after layout.
                canvas.drawRegion(iconImage,
                                  0,
                                  0,
                                  9,
                                  8,
                                  bottomTouch == 1 ? 0 : 2,
                                  -3 + (bottomTouch == 1 ? -15 : 20),
                                  -20 + counterA + 2,
                                  17);
            }

            // Draw the contents of the panel; a line may carry a style prefix that selects the font.
            int cachedToken11 = -1;
            // The style index is declared outside the loop, so a line without a prefix keeps the
            // font of the line before it, and -1 means the default font.
            for (int i = 0; i < lines.length; i++) {

                TextRenderer2 cachedState = TextRenderer2.fontDefault;

                int nextLine = -1;

                String str = lines[i];

                // A 3-part split gives the text in v[2], a 4-part split gives it in v[3] with a
                // number in v[2]; v[1] must parse as an int or parseInt throws.
                if (lines[i].startsWith(StringDecoder.decode(""))) {
                    String[] v = MathUtil.splitString(lines[i], StringDecoder.decode(""), 0);
                    if (v.length == 3) {
                        str = v[2];
                    }
                    if (v.length == 4) {
                        str = v[3];
                        nextLine = Integer.parseInt(v[2]);
                    }
                    if (v.length > 1) {
                        cachedToken11 = Integer.parseInt(v[1]);
                    }
                }

                // Index 6 and any unlisted value fall back to the default font.
                switch (cachedToken11) {

                    default:
                        cachedState = TextRenderer2.fontDefault;
                        break;

                    case 0:
                        cachedState = TextRenderer2.fontSmall;
                        break;

                    case 1:
                        cachedState = TextRenderer2.fontMedium;
                        break;

                    case 2:
                        cachedState = TextRenderer2.fontLarge;
                        break;

                    case 3:
                        cachedState = TextRenderer2.fontBold;
                        break;

                    case 4:
                        cachedState = TextRenderer2.fontItalic;
                        break;

                    case 5:
                        cachedState = TextRenderer2.fontMono;
                        break;

                    case 7:
                        cachedState = TextRenderer2.fontTitle;
                        break;

                }

                if (currentMessage.owner == null) {
                    // Row y is -17 + 12 * (i - n) after layout, so two lines sit at -41 and -29.
                    cachedState.drawText(canvas, str, baseX, -15 + counterA + i * 12 - lines.length * 12 - 9, 2);
                }
                else {

                    // Progress bar of the current message.
                    int width = cachedToken - 23;
                    // An owner entry has a single line, so this branch runs once per paint.
                    int height_ = height - addY / 2;
                    int width_ = GameUtils.nokiaUi == 1 ? boxWidth + 28 : boxWidth + 25;
                    int y_ = boxHeight + (main.GameRegistry.touchScreen ? 0 : 14) + addY;
                    canvas.setColor(4465169);
                    canvas.fillRect(width, height_ + y_, width_, 2);
                    // Returning here avoids dividing by zero; with index 0 only the grey bar track
                    // is drawn.
                    if (currentMessage.index == 0) {
                        canvas.translate(-originX, -originY);
                        return;
                    }
                    // Filled length is remaining seconds over total seconds times the bar width:
                    // 30 of 60 seconds on a 157-pixel bar fills 78.
                    int p = currentMessage.width * width_ / currentMessage.index;
                    if (p < 0) {
                        p = 0;
                    }
                    canvas.setColor(43758);
                    canvas.fillRect(width, height_ + y_, p, 2);

                    // Once the countdown reaches zero, the tile, label and text are no longer
                    // drawn.
                    if (currentMessage.width == 0) {
                        canvas.translate(-originX, -originY);
                        return;
                    }

                    TileSet.drawTileAt(canvas,
                            GameScreen5.handlers[currentMessage.owner.spriteSetIndex].frames[Builder.frameIndices[0][0][0]].tileIndex,
                            cachedToken + 5, height + boxHeight / 2, 0, 10);

                    // The label sits at height + 3 when Canvas2.type is 1 and at height - 3
                    // otherwise; the enabled flag picks the highlight font.
                    if (Canvas2.type == 1) {
                        if (currentMessage.enabled) {
                            TextRenderer2.fontHighlight.drawText(canvas, currentMessage.owner.label, cachedToken + 12, height + 3, 0);
                        }
                        else {
                            TextRenderer2.fontPlain.drawText(canvas, currentMessage.owner.label, cachedToken + 12, height + 3, 0);
                        }
                    }
                    else {
                        if (currentMessage.enabled) {
                            TextRenderer2.fontHighlight.drawText(canvas, currentMessage.owner.label, cachedToken + 12, height - 3, 0);
                        }
                        else {
                            TextRenderer2.fontPlain.drawText(canvas, currentMessage.owner.label, cachedToken + 12, height - 3, 0);
                        }
                    }

                    // Without a touch screen a hint string is drawn under the box, chosen by the
                    // pending shift state.
                    if (!main.GameRegistry.touchScreen) {
                        if (!TextInputScreen.shiftPending) {
                            cachedState.drawText(canvas, StringDecoder.decode(""), cachedToken + boxWidth / 2 + 10, height + boxHeight, 2);
                        }
                        else {
                            cachedState.drawText(canvas, StringDecoder.decode(""), cachedToken + boxWidth / 2 + 10, height + boxHeight, 2);
                        }
                    }

                    if (Canvas2.type == 1) {
                        TextRenderer.drawText(canvas, str, cachedToken + 14, height + boxHeight / 2 + 2, boxWidth - 16, boxHeight, TextRenderer2.debugFont);
                    }
                    else {
                        // This local shadows the field; wrapping at 120 pixels here matches the
                        // row count layout used.
                        String lines[] = TextRenderer2.debugFont.wrapText(str, 120);
                        for (int a = 0; a < lines.length; a++) {
                            TextRenderer2.debugFont.drawText(canvas, lines[a], cachedToken + 12, height + 12 + a * 12 - 3, 0);
                        }

                        main.GameRegistry.drawActionButton(canvas);

                    }

                }
            }
        }

        canvas.translate(-originX, -originY);
    }

    /**
     * Remaining seconds are the total minus whole elapsed seconds, floored at 0: 20 total after
     * 5500 ms gives 15.
     */
    public final void tick() {
        if (messageQueue.size() > 0 && currentMessage.startTime > 0) {
            currentMessage.width = (int) Math.max(0L, currentMessage.index - (GameUtils.currentTimeMillis() - currentMessage.startTime) / 1000L);
        }

        // A message with time left is held; afterwards index counts frames up to its duration.
        if (messageQueue.size() == 0 || (currentMessage.width != 0)) {
            return;
        }

        index++;

        if (index >= currentMessage.duration) {
            index = 0;

            // Expiry drops the head, then the next entry becomes current and is laid out before
            // the next paint.
            messageQueue.removeElementAt(0);
            if (messageQueue.size() == 0) {
                return;
            }

            currentMessage = (Entry)messageQueue.firstElement();
            layout();
        }

    }

    /**
     * Recomputes lines and geometry for currentMessage, which must be set.
     */
    public final void layout() {

        messageHeight = 100;
        if (main.GameRegistry.screenWidth == 128) {
            messageHeight = 128;
        }

        int num = 0;

        // For owners the field keeps the whole label; the row count comes from the 120-pixel wrap
        // unless Canvas2.type is 1, which counts one row.
        if (currentMessage.owner != null) {
            lines = new String[1];
            lines[0] = currentMessage.label;

            if (Canvas2.type == 1) {
                num = lines.length;
            }
            else {
                String lines[] = TextRenderer2.debugFont.wrapText(currentMessage.label, 120);
                num = lines.length;
            }
        }
        else {

            // Plain messages wrap at 90 pixels, or 118 on a 128-pixel screen.
            lines = TextRenderer2.fontDefault.wrapText(currentMessage.label, messageHeight - 10);

            num = lines.length;
        }

        // Position the panel.
        counterA = 7;
        cachedToken = baseX - messageHeight / 2 - 1;

        height = -15 + counterA - num * 12 - 15;

        boxWidth = messageHeight + 2 + (currentMessage.owner != null ? 30 : 0);

        boxHeight = (num + 1) * 12 + 1 + (currentMessage.owner != null ? 5 : 0);
    }

    public final void enqueue(String str, int mode, ParserContext entity, boolean b) {
        this.mode = mode;

        // Trimming happens before the add, so the queue tops out at 11 entries.
        if (messageQueue.size() > 10) {
            messageQueue.removeElementAt(0);
        }

        String previousString = null;
        if (messageQueue.size() > 0) {
            previousString = ((Entry)messageQueue.lastElement()).label;
        }

        Entry e = new Entry(str);

        // Mode 0 lives one frame per character but at least 70 frames, so 40 characters give 70
        // and 150 give 150.
        if (this.mode == 0) {
            e.duration = str.length();
        }

        if (e.duration < 70) {
            e.duration = 70;
        }
        if (this.mode == 1) {
            e.duration = 10000000;
        }

        // Mode 3 counts down one second per character, clamped to 15 through 100, and keeps that
        // total in index for the progress bar.
        if (this.mode == 3) {
            e.duration = 300;
            e.startTime = GameUtils.currentTimeMillis();
            e.width = str.length();
            if (e.width < 15) {
                e.width = 15;
            }
            if (e.width > 100) {
                e.width = 100;
            }
            e.index = e.width;
        }

        // Owner entries always go to the speech log; on touch screens with the log enabled an
        // action button routes id 1000 back to dispatch.
        if (entity != null) {
            e.owner = entity;
            e.enabled = b;
            main.GameRegistry.speechLog.enqueueEntry(e);
            if (main.GameRegistry.touchScreen && main.GameRegistry.speechLog.enabled) {
                GameScreen5.getInstance().actionButton = new MenuRenderer(StringConstants.buttonLabel, this, 1000, e);
            }
        }

        // Owner entries are shown only while the speech log is enabled.
        if ((entity != null && main.GameRegistry.speechLog.enabled) || entity == null) {

            messageQueue.addElement(e);
        }

        // With a single entry it is the head, so it is selected and laid out here.
        if (messageQueue.size() == 1) {
            currentMessage = (Entry)messageQueue.firstElement();
            layout();
        }

        // Moves the button left of the box when the screen is wide enough: width 360 and box 132
        // give 310 > 287 and posX 178.
        if (main.GameRegistry.touchScreen && entity != null && main.GameRegistry.speechLog.enabled && main.GameRegistry.screenWidth - 50 > 155 + boxWidth) {
            GameScreen5.getInstance().actionButton.posX = main.GameRegistry.screenWidth - (boxWidth + 50);
            GameScreen5.getInstance().actionButton.options = 35 + 0;
        }
    }

    /**
     * Messages logged this way have no owner and use the plain panel.
     */
    public final void log(String text, int channel) {
        enqueue(text, channel, null, false);
    }









    public final void dispatch(int i1, Object val) {
        // 1000 is the id the action button created in enqueue passes.
        if (i1 == 1000) {
            MenuScreen4 menu = MenuScreen4.getInstance();
            GameScreen5.getInstance();

            menu.setText(StringConstants.menuText);
        }
    }

}
