// Tools module: a switch of the tools menu (line 3) that shows its new state.
package unnamed;

public final class QueueFlushHelper {
    private static boolean enabled;

    // Switches the module and shows its new state.
    public static void toggleAndNotify() {
        enabled = !enabled;
        GameScreen5.sharedState.log(StringDecoder.decode("") + StateLabels.label(enabled), 0);
    }

    // The per-frame hook GameLoop.update calls: the switch has no work of its own each frame.
    public static void refresh() {
    }
}
