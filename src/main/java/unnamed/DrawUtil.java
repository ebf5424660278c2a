/*
 * Fills a rectangle with a fixed dark background and, if asked, outlines it.
 */
package unnamed;

public final class DrawUtil {

    private static final int PANEL_BACKGROUND = 0x101828;

    public String[] tokens;

    public static void drawPanel(Canvas2 canvas, int x, int y, int width, int height, int color, boolean framed) {
        canvas.setColor(PANEL_BACKGROUND);
        canvas.fillRect(x, y, width, height);
        if (framed) {
            // A color of -1 selects white. The outline is one pixel smaller, so it stays inside
            // the width-by-height area.
            canvas.setColor(color == -1 ? 0xFFFFFF : color);
            canvas.drawRect(x, y, width - 1, height - 1);
        }
    }
}
