/*
 * Shared pool of display strings, each run through StringDecoder.decode once, in declaration
 * order, when the class initialises. Every field is public, static and mutable, so any code may
 * replace a string at run time and later readers see the new value. labelFor is the only method
 * and chooses between the last two labels.
 */
package unnamed;

public final class ConstantsHolder {
    /**
     * Any exception from StringDecoder.decode during class initialisation surfaces as an
     * initialisation error on first use of any field here.
     */
    public static String SOME_CONST = StringDecoder.decode("");
    public static String activeCodesHeader = StringDecoder.decode("");
    public static String activeLabelsHeader = StringDecoder.decode("");
    public static String emptyListText = StringDecoder.decode("");
    public static String errorPrefix = StringDecoder.decode("");
    public static String pendingCodesHeader = StringDecoder.decode("");
    public static String pendingLabelsHeader = StringDecoder.decode("");
    public static String shortAddedMessage = StringDecoder.decode("");
    public static String stringField01 = StringDecoder.decode("");
    public static String stringField02 = StringDecoder.decode("");
    public static String stringField03 = StringDecoder.decode("");
    public static String stringField04 = StringDecoder.decode("");
    public static String stringField05 = StringDecoder.decode("");
    public static String stringField06 = StringDecoder.decode("");
    public static String stringField07 = StringDecoder.decode("");
    public static String stringField09 = StringDecoder.decode("");
    public static String stringField10 = StringDecoder.decode("");
    public static String stringField11 = StringDecoder.decode("");
    public static String stringField12 = StringDecoder.decode("");
    public static String stringField13 = StringDecoder.decode("");
    public static String stringField14 = StringDecoder.decode("");
    public static String stringField15 = StringDecoder.decode("");
    public static String stringField17 = StringDecoder.decode("");
    public static String stringField18 = StringDecoder.decode("");
    public static String stringField19 = StringDecoder.decode("");
    public static String stringField20 = StringDecoder.decode("");
    public static String stringField21 = StringDecoder.decode("");
    public static String stringField23 = StringDecoder.decode("");
    public static String stringField24 = StringDecoder.decode("");
    public static String stringField25 = StringDecoder.decode("");
    public static String stringField26 = StringDecoder.decode("");
    public static String stringField27 = StringDecoder.decode("");
    public static String stringField28 = StringDecoder.decode("");
    public static String stringField29 = StringDecoder.decode("");
    public static String stringField31 = StringDecoder.decode("");
    public static String stringField36 = StringDecoder.decode("");
    public static String stringField38 = StringDecoder.decode("");
    public static String stringField44 = StringDecoder.decode("");
    public static String stringField45 = StringDecoder.decode("");
    public static String stringField46 = StringDecoder.decode("");
    public static String stringField49 = StringDecoder.decode("");
    public static String stringField50 = StringDecoder.decode("");
    public static String stringField51 = StringDecoder.decode("");
    /**
     * onLabel and offLabel are the pair labelFor chooses from, so replacing either changes the
     * on/off text for every caller.
     */
    public static String onLabel = StringDecoder.decode("");
    public static String offLabel = StringDecoder.decode("");

    /**
     * Reads the fields at call time: true gives onLabel, false gives offLabel.
     */
    public static String labelFor(boolean state) {
        return state ? onLabel : offLabel;
    }
}
