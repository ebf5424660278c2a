/*
 * Flips a private flag and writes the matching on or off label to the GameScreen5 message panel.
 */
package unnamed;

public final class QueueFlushHelper {
    private static boolean enabled;

    public static void toggleAndNotify() {
        enabled = !enabled;
        GameScreen5.messagePanel.log(StringDecoder.decode("") + StateLabels.label(enabled), 0);
    }

    public static void refresh() {
    }
}
