/*
 * Holds one on-screen notice and a static queue of them shared by all instances. enqueue keeps at
 * most one queued notice per ownerId, drops notices whose column has reached a nonzero slot, and
 * caps the queue at 20 entries. updateElapsed turns startSeconds into elapsedSeconds, and draw
 * shows that value in one of three layouts chosen by displayMode, so updateElapsed should run
 * before draw for the time to be current.
 */
package unnamed;

public final class NoticeOverlay implements EventSink {

    /**
     * Epoch time in whole seconds; 0 means unset, and updateElapsed then leaves elapsedSeconds
     * unchanged.
     */
    public long startSeconds;
    public String label;

    public String[] captions;

    /**
     * Modes 0 read segments[0], so the array must be non-empty whenever displayMode is 0.
     */
    public String[] segments;
    public int slot;

    public int ownerId;
    public byte variant;
    public byte alignment;
    public int displayMode;
    /**
     * Written only by updateElapsed; it stays 0 until a nonzero startSeconds is seen.
     */
    private int elapsedSeconds;

    public int column;
    public int row;

    /**
     * Shared by all instances; enqueue is the only method here that changes it.
     */
    public static LogVector items = new LogVector(StringDecoder.decode(""));

    // Replaces the notice with the same owner in place (or moves it to the front),
    // drops finished notices and keeps the queue at no more than 20 entries.
    public static void enqueue(NoticeOverlay notice, int position, boolean toFront) {
        for (int index = 0; index < items.size(); index++) {
            NoticeOverlay existing;
            // The owner check comes before the finished check, so a finished notice with the same
            // owner is replaced rather than just dropped.
            if ((existing = (NoticeOverlay) items.elementAt(index)).ownerId == notice.ownerId) {
                items.removeElement(existing);
                if (!toFront) {
                    items.insertElementAt(notice, index);
                    return;
                } else {
                    items.insertElementAt(notice, 0);
                    return;
                }
            }

            if (existing.slot != 0 && existing.column == existing.slot) {
                items.removeElement(existing);
                // Steps back so the element shifted into this index is not skipped.
                index--;
            }
        }

        if (position == -1) {
            items.addElement(notice);
        } else {
            items.insertElementAt(notice, 0);
        }

        // Each call adds exactly one entry, so trimming one from the tail keeps a queue that held
        // 20 or fewer at 20.
        if (items.size() > 20) {
            items.removeElementAt(items.size() - 1);
        }
    }

    public final void dispatch(int x, Object stamp) {

    }

    public final void draw(Canvas2 canvas, int x, int y) {
        TextRenderer2 painter = TextRenderer2.defaultPainter;
        // Alignment values other than 0, 1 and 2 keep the default painter.
        if (this.alignment == 0) {
            painter = TextRenderer2.leftPainter;
        } else if (this.alignment == 1) {
            painter = TextRenderer2.centerPainter;
        } else if (this.alignment == 2) {
            painter = TextRenderer2.rightPainter;
        }

        if (this.displayMode == 0) {
            painter.drawText(canvas, this.label, x + 3, y + 1, 0);
            // variant picks the painter for the second-row segment text.
            if (this.variant == 0) {
                TextRenderer2.textPainter.drawText(canvas,
                        new StringBuffer().append(this.segments[0]).append(this.segments.length > 1 ? StringDecoder.decode("")
                                : StringDecoder.decode(""))
                                .toString(),
                        x + 3,
                        y + 11, 0);
            } else {
                TextRenderer2.secondaryPainter.drawText(canvas,
                        new StringBuffer().append(this.segments[0]).append(this.segments.length > 1 ? StringDecoder.decode("")
                                : StringDecoder.decode(""))
                                .toString(),
                        x + 3,
                        y + 11, 0);
            }

            // Elapsed time sits on the top row against the right edge, three pixels in from the
            // screen width.
            TextRenderer2.textPainter.drawText(canvas,
                    new StringBuffer().append(TimeUtils.formatCompactDuration(this.elapsedSeconds)).append(StringDecoder.decode("")).append(Strings.suffix)
                            .toString(),
                    x + main.GameRegistry.screenWidth - 3, y + 1, 1);
        }

        if (this.displayMode == 1) {
            // The label is followed by column and slot, showing progress such as column 3 of slot
            // 5.
            painter.drawText(canvas,
                    new StringBuffer().append(this.label).append(StringDecoder.decode("")).append(this.column).append(StringDecoder.decode("")).append(this.slot)
                            .append(StringDecoder.decode("")).toString(),
                    x + 3, y + 1, 0);
            TextRenderer2.hintPainter.drawText(canvas,
                    new StringBuffer().append(Strings.prefix).append(StringDecoder.decode("")).append(TimeUtils.formatCompactDuration(this.elapsedSeconds))
                            .append(StringDecoder.decode(""))
                            .append(Strings.suffix).toString(),
                    x + 3, y + 11, 0);
        }

        if (this.displayMode == 2) {
            painter.drawText(canvas, this.label, x + 3, y + 1, 0);
            TextRenderer2.hintPainter.drawText(canvas, Strings.placeholder, x + 3, y + 11, 0);
        }

    }

    public final void updateElapsed() {
        if (this.startSeconds != 0L) {
            // Example: startSeconds 1000 and a clock of 1045000 ms gives 1045 - 1000 = 45 seconds.
            this.elapsedSeconds = (int) ((System.currentTimeMillis() / 1000L - this.startSeconds));
        }

    }
}
