/*
 * Draws word-wrapped text in a box and caches the last wrap; when the lines overflow the box, it
 * scrolls one line every 1.5 seconds, counted from the last init or from class load.
 */
package unnamed;

public final class TextRenderer {

    private static final long LINE_MILLIS = 1500;

    private static long startMillis = System.currentTimeMillis();
    private static String wrappedText;
    private static int wrappedWidth;
    private static String[] wrappedLines;

    public static void init() {
        startMillis = System.currentTimeMillis();
        wrappedText = null;
        wrappedLines = null;
    }

    public static void drawText(Canvas2 canvas, String text, int x, int y, int width, int height, TextRenderer2 font) {
        if (wrappedLines == null || wrappedWidth != width || !text.equals(wrappedText)) {
            wrappedLines = font.wrapText(text, width);
            wrappedText = text;
            wrappedWidth = width;
        }
        int lineHeight = font.getHeight();
        int shown = lineHeight > 0 ? Math.max(1, height / lineHeight) : 1;
        int first = 0;
        if (wrappedLines.length > shown) {
            // Example: 5 wrapped lines in a box that shows 3 give 3 start positions, so first
            // steps 0, 1, 2 and back to 0, one step every 1500 ms.
            first = (int) ((System.currentTimeMillis() - startMillis) / LINE_MILLIS) % (wrappedLines.length - shown + 1);
        }
        int count = Math.min(shown, wrappedLines.length - first);
        int top = y - (count - 1) * lineHeight / 2;
        for (int i = 0; i < count; i++) {
            font.drawString(canvas, wrappedLines[first + i], x, top + i * lineHeight, 0);
        }
    }
}
