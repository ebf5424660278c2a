/*
 * Seven public static text fields, each set once at class load from StringDecoder.decode of a
 * literal and open to reassignment by any code.
 */
package unnamed;

public final class Strings {
    public static String billionSuffix = StringDecoder.decode("");
    public static String done = StringDecoder.decode("");
    public static String millionSuffix = StringDecoder.decode("");
    public static String pending = StringDecoder.decode("");
    public static String placeholder = StringDecoder.decode("");
    public static String prefix = StringDecoder.decode("");
    public static String suffix = StringDecoder.decode("");
}
