/*
 * Static drawing helpers. One paints up to three menu buttons, skipping any that are null or not
 * visible. The other draws a framed default panel.
 */
package unnamed;

public final class ControlRenderer {

    private ControlRenderer() {
    }

    public static void drawButtons(Canvas2 canvas, MenuRenderer left, MenuRenderer centre, MenuRenderer right) {
        if (left != null && left.visible) {
            left.paint(canvas);
        }
        if (centre != null && centre.visible) {
            centre.paint(canvas);
        }
        if (right != null && right.visible) {
            right.paint(canvas);
        }
    }

    public static void render(int x, int y, int width, int height, Canvas2 canvas) {
        // Passing -1 makes drawPanel frame the panel in white.
        DrawUtil.drawPanel(canvas, x, y, width, height, -1, true);
    }
}
