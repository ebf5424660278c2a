// Tools module: when on, pushes the written messages out to the server every frame.
package unnamed;

public final class QueueFlushHelper {
    private static boolean enabled;

    // Switches the module and shows its new state.
    public static void toggleAndNotify() {
        enabled = !enabled;
        GameScreen5.sharedState.log(StringDecoder.decode("") + StateLabels.label(enabled), 0);
    }

    public static void refresh() {
        if (enabled) {
            Controller.getInstance().flush();
        }
    }
}
