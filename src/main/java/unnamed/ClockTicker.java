/*
 * Tracks play time in milliseconds and offers a three-entry toggle menu for its flags. Each update
 * adds the time since the previous call only when counting is allowed, then sets paused again.
 * Unless enabled is set, other code must clear paused between calls for time to count.
 * buildEntryList refills the shared elements vector and opens the menu with a new ClockTicker as
 * listener. dispatch takes the chosen 1-based index, resets that entry and copies its ready state
 * into the matching flag.
 */
package unnamed;

import java.util.Vector;

public final class ClockTicker implements EventSink {
    public static boolean enabled2 = true;
    private static boolean enabled;
    private static boolean current = true;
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

    public static int getSeconds() {
        return (int) (elapsed / 1000);
    }

    public static void update() {
        long now = GameUtils.currentTimeMillis();
        // The first call only records lastTime. For example, calls at 1000 and 1250 ms, with
        // paused cleared in between, add 250.
        if (lastTime != 0 && enabled2 && (!paused || enabled)) {
            elapsed += now - lastTime;
        }
        lastTime = now;
        paused = true;
    }

    public static void buildEntryList() {
        elements.removeAllElements();
        elements.addElement(new PageCache(new Settings3()));
        elements.addElement(new PageCache(new StringConfig()));
        elements.addElement(new PageCache(new SessionState()));
        PageCache.showMenu(elements, new ClockTicker());
    }

    public final void dispatch(int i, Object data) {
        // The index is 1-based. Turning entry 3 off also zeroes elapsed, so getSeconds then
        // returns 0.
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
