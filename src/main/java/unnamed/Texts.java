/*
 * Twenty-three public static strings, each initialised once at class load by StringDecoder.decode
 * of a literal. Because decode returns its argument as is, each field starts out equal to its
 * literal, and any code in the program can reassign it later.
 */
package unnamed;

public final class Texts {
    /**
     * To change a field's starting text, change its literal here; nothing between the literal and
     * the field alters it.
     */
    public static String cancel = StringDecoder.decode("");
    public static String encodedField02 = StringDecoder.decode("");
    public static String encodedField04 = StringDecoder.decode("");
    public static String encodedField05 = StringDecoder.decode("");
    public static String encodedField07 = StringDecoder.decode("");
    public static String encodedField08 = StringDecoder.decode("");
    public static String encodedField11 = StringDecoder.decode("");
    public static String encodedField12 = StringDecoder.decode("");
    public static String encodedField13 = StringDecoder.decode("");
    public static String encodedField14 = StringDecoder.decode("");
    public static String encodedField15 = StringDecoder.decode("");
    public static String hostName = StringDecoder.decode("");
    public static String input = StringDecoder.decode("");
    public static String ok = StringDecoder.decode("");
    public static String optionFive = StringDecoder.decode("");
    public static String optionFour = StringDecoder.decode("");
    public static String optionOne = StringDecoder.decode("");
    public static String optionThree = StringDecoder.decode("");
    public static String optionTwo = StringDecoder.decode("");
    public static String separator = StringDecoder.decode("");
    public static String suffixA = StringDecoder.decode("");
    public static String suffixB = StringDecoder.decode("");
    public static String suffixC = StringDecoder.decode("");
}
