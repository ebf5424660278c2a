package unnamed;

import java.util.Vector;

public final class Config4 {

    /** Length of one timeout period, in milliseconds. */
    private static final long TIMEOUT_PERIOD = 60000L;
    private static long deadline;

    // True when the running timeout period is over; the game loop then clears the timeout notice flags.
    public static boolean checkTimeout() {
        return deadline != 0 && GameUtils.currentTimeMillis() >= deadline;
    }

    // Starts the next timeout period when none runs or the last one is over.
    public static void resetFlags() {
        long now = GameUtils.currentTimeMillis();
        if (deadline == 0 || now >= deadline) {
            deadline = now + TIMEOUT_PERIOD;
        }
    }

    // The byte codes list of the bot filter (Byte elements), kept in FlagToggleMessages.
    public static Vector slotList() {
        return FlagToggleMessages.getByteObjects();
    }
}
