/*
 * Static texts for a divider, six flag messages and the on and off words, all decoded once when
 * the class loads; flagText returns the on word for true and the off word for false.
 */
package unnamed;

public final class Messages {
    public static String divider = StringDecoder.decode("");
    public static String flagASetText = StringDecoder.decode("");
    public static String flagBSetText = StringDecoder.decode("");
    public static String flagCSetText = StringDecoder.decode("");
    public static String flagDSetText = StringDecoder.decode("");
    public static String flagESetText = StringDecoder.decode("");
    public static String flagFSetText = StringDecoder.decode("");
    public static String onText = StringDecoder.decode("");
    public static String offText = StringDecoder.decode("");

    public static String flagText(boolean state) {
        return state ? onText : offText;
    }
}
