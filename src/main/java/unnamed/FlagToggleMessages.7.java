package unnamed;

import java.util.Vector;

/**
 * Static-only holder: every field is shared process-wide, and each getter hands out the live
 * Vector, so callers that add or remove entries change what every other caller sees.
 */
public final class FlagToggleMessages {
    public static void resetBot() {
        AutoBot.reset();
    }

    /**
     * Fixed table of short codes; the order here is kept as written.
     */
    private static final short[] shortCodes = { 225, 353, 354, 355, 356, 357, 358, 359, 360, 362 };

    private static boolean ready;
    /**
     * Starts true, unlike ready, which starts false.
     */
    private static boolean flagD2 = true;

    private static Vector entries = new Vector<>();
    private static Vector altEntries = new Vector<>();
    private static Vector byteCodes2 = new Vector<>();
    private static Vector byteValueList = new Vector<>();
    private static Vector cachedLines = new Vector<>();
    private static Vector byteSet = new Vector<>();
    private static Vector DEFAULT_ROW_COUNT = new Vector<>();

    // The argument is ignored; the flag is always set.
    static boolean setReady(boolean v) { ready = true; return true; }
    /**
     * Returns the value just stored, so a call can set the flag and test it in one expression.
     */
    static boolean setFlagD2(boolean v) { flagD2 = v; return v; }
    static boolean isFlagD2() { return flagD2; }
    static Vector getEntries() { return entries; }
    static Vector getShortObjects() { return byteValueList; }
    static Vector getByteSet() { return byteSet; }
    static Vector getByteObjects() { return byteCodes2; }
    static Vector buildReport() { return cachedLines; }
    static Vector getPendingB() { return altEntries; }
    static Vector getDefaultRowCount() { return DEFAULT_ROW_COUNT; }
}
