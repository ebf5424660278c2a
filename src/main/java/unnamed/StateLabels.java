/*
 * Decoded on and off label strings, with label returning the one that matches a boolean.
 */
package unnamed;

public final class StateLabels {
    public static String onLabel = StringDecoder.decode("");
    public static String offLabel = StringDecoder.decode("");

    public static String label(boolean state) {
        return state ? onLabel : offLabel;
    }
}
