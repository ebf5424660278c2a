package unnamed;

// Drawing helper for the panels behind dialogs, menus and message boxes; an instance holds the words of a logged message.
public final class DrawUtil {

    private static final int PANEL_BACKGROUND = 0x101828;

    /** The words of a logged message (TokenMatcher joins them). */
    public String[] tokens;

    /** Fills a dark panel; a framed panel gets a border in the given colour (-1: white). */
    public static void drawPanel(Canvas2 canvas, int x, int y, int width, int height, int color, boolean framed) {
        canvas.setColor(PANEL_BACKGROUND);
        canvas.fillRect(x, y, width, height);
        if (framed) {
            canvas.setColor(color == -1 ? 0xFFFFFF : color);
            canvas.drawRect(x, y, width - 1, height - 1);
        }
    }
}
