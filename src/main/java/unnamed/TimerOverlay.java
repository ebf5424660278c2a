/*
 * update reformats the clock seconds into text while timerRunning is set. render draws that text
 * in white at the top-left, with label in front when showLabels is set and underlined when
 * showLines is set. rebuildElements refills the shared elements list with three settings pages and
 * hands it to PageCache.showMenu.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TimerOverlay {
    public static boolean timerRunning;
    public static boolean showLines;
    public static boolean showLabels;

    private static Vector elements = new Vector();
    private static String text = StringDecoder.decode("");
    private static String label = StringDecoder.decode("");

    public static Vector getElements() {
        return elements;
    }

    public static void rebuildElements() {
        elements.removeAllElements();
        elements.addElement(new PageCache(new Settings5()));
        elements.addElement(new PageCache(new ShowLinesSetting()));
        elements.addElement(new PageCache(new PrimarySettings()));
        PageCache.showMenu(elements, new TimerOptionsHandler());
    }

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
            // The underline sits at the font height plus 4 pixels, just under text drawn from y 2,
            // and spans the drawn line's width.
            q.drawLine(2, 4 + q.graphics.getFont().getHeight(), 2 + q.graphics.getFont().stringWidth(line),
                    4 + q.graphics.getFont().getHeight());
        }
    }
}
