/*
 * Static table of user-interface strings such as titles, button labels, prompts and prefixes, each
 * produced by one StringDecoder.decode call when the class first loads, plus a platformType
 * integer that starts at 0. The fields are public and not final, so any code can replace a string
 * at run time, and every later reader sees the new value.
 */
package unnamed;

public final class StringConstants {
    public static String activeTitle = StringDecoder.decode("");
    public static String blankTitle = StringDecoder.decode("");
    public static String buttonLabel = StringDecoder.decode("");
    public static String cancelLabel = StringDecoder.decode("");
    public static String closeLabel = StringDecoder.decode("");
    public static String confirmLabel = StringDecoder.decode("");
    public static String countdownLabel = StringDecoder.decode("");
    public static String countdownPrefix = StringDecoder.decode("");
    public static String dialogTitle = StringDecoder.decode("");
    public static String emptyInputMessage = StringDecoder.decode("");
    public static String firstValue = StringDecoder.decode("");
    public static String idleTitle = StringDecoder.decode("");
    public static String inputPrompt = StringDecoder.decode("");
    public static String markerPrefix = StringDecoder.decode("");
    public static String menuText = StringDecoder.decode("");
    public static String noLabel = StringDecoder.decode("");
    public static String prompt = StringDecoder.decode("");
    public static String promptText = StringDecoder.decode("");
    public static String secondValue = StringDecoder.decode("");
    public static String startLabel = StringDecoder.decode("");
    public static String submitTitle = StringDecoder.decode("");
    public static String thirdValue = StringDecoder.decode("");
    public static String titlePrefix = StringDecoder.decode("");
    public static String titleText = StringDecoder.decode("");
    public static String yesLabel = StringDecoder.decode("");

    public static int platformType = 0;
}
