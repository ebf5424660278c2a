/*
 * Tracks one shared sixty-second deadline, which startTimeout arms and checkTimeout tests, and
 * passes on the byte-object list from FlagToggleMessages.
 */
package unnamed;

import java.util.Vector;

public final class Config4 {

    private static final long TIMEOUT_PERIOD = 60000L;
    private static long deadline;

    public static boolean checkTimeout() {
        return deadline != 0 && GameUtils.currentTimeMillis() >= deadline;
    }

    public static void startTimeout() {
        long now = GameUtils.currentTimeMillis();
        // A running deadline is kept; only an unset (zero) or expired one restarts sixty seconds
        // from now.
        if (deadline == 0 || now >= deadline) {
            deadline = now + TIMEOUT_PERIOD;
        }
    }

    public static Vector slotList() {
        return FlagToggleMessages.getByteObjects();
    }
}
