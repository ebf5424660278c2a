// Tools module: counts the play time while a screen keeps it running, with its three options.
package unnamed;

import java.util.Vector;

public final class ClockTicker implements EventSink {
    /** Count the play time. */
    public static boolean enabled2 = true;
    /** Keep counting while no screen runs the clock. */
    private static boolean enabled;
    /** Count from the start of the session, not from the last reset. */
    private static boolean current = true;
    /** Set to false by a screen for each frame it runs. */
    public static boolean paused = true;

    private static long elapsed;
    private static long lastTime;
    private static Vector elements = new Vector();

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean getCurrent() {
        return current;
    }

    // The counted time in seconds.
    public static int getSeconds() {
        return (int) (elapsed / 1000);
    }

    // Adds the time since the last frame, unless the clock is off or paused.
    public static void update() {
        long now = GameUtils.currentTimeMillis();
        if (lastTime != 0 && enabled2 && (!paused || enabled)) {
            elapsed += now - lastTime;
        }
        lastTime = now;
        paused = true;
    }

    // Opens the options menu of the clock.
    public static void buildEntryList() {
        elements.removeAllElements();
        elements.addElement(new PageCache(new Settings3()));
        elements.addElement(new PageCache(new StringConfig()));
        elements.addElement(new PageCache(new SessionState()));
        PageCache.showMenu(elements, new ClockTicker());
    }

    // Row i of the options menu flips its option.
    public final void dispatch(int i, Object data) {
        PageCache entry = (PageCache) elements.elementAt(i - 1);
        entry.reset();
        switch (i) {
            case 1:
                enabled2 = entry.isReady();
                break;
            case 2:
                enabled = entry.isReady();
                break;
            case 3:
                current = entry.isReady();
                if (!current) {
                    elapsed = 0;
                }
                break;
        }
    }
}
