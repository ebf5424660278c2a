// Tools module: the play-time clock drawn over the game, with its three display options.
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TimerOverlay {
    /** Draw the clock. */
    public static boolean timerRunning;
    /** Draw a line under the clock. */
    public static boolean showLines;
    /** Draw the label before the time. */
    public static boolean showLabels;

    private static Vector elements = new Vector();
    private static String text = StringDecoder.decode("");
    private static String label = StringDecoder.decode("");

    // The option rows of the menu, in row order: clock, line, label.
    public static Vector getElements() {
        return elements;
    }

    // Opens the options menu; DEFAULT_ROW_COUNT handles its rows.
    public static void rebuildElements() {
        elements.removeAllElements();
        elements.addElement(new PageCache(new Settings5()));
        elements.addElement(new PageCache(new entries()));
        elements.addElement(new PageCache(new PrimarySettings()));
        PageCache.showMenu(elements, new DEFAULT_ROW_COUNT());
    }

    // Formats the time the clock has counted.
    public static void update() {
        if (timerRunning) {
            text = TimeUtils.formatDuration(ClockTicker.getSeconds());
        }
    }

    public static void render(Canvas2 q) {
        if (!timerRunning) {
            return;
        }
        String line = showLabels ? label + text : text;
        q.setColor(0xFFFFFF);
        q.drawString(line, 2, 2, Graphics.TOP | Graphics.LEFT);
        if (showLines) {
            q.drawLine(2, 4 + q.graphics.getFont().getHeight(), 2 + q.graphics.getFont().stringWidth(line),
                    4 + q.graphics.getFont().getHeight());
        }
    }
}
