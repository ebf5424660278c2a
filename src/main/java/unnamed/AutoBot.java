/*
 * Resets by clearing the FlagToggleMessages history, then rebuilding its short and byte caches.
 */
package unnamed;

public final class AutoBot {

    public static void reset() {
        FlagToggleMessages.clearHistory();
        FlagToggleMessages.clearAndRebuildShortCache();
        FlagToggleMessages.rebuildByteCache();
    }
}
