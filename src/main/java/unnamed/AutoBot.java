// The auto-play helper's state: its filter lists live in FlagToggleMessages.
package unnamed;

public final class AutoBot {

    // Brings every filter list back to its default: no watched cells or groups, the default id and code tables.
    public static void reset() {
        FlagToggleMessages.clearHistory();
        FlagToggleMessages.clearAndRebuildShortCache();
        FlagToggleMessages.rebuildByteCache();
    }
}
