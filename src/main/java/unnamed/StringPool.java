/*
 * Forwards a string through StringDecoder.decode, which returns its argument unchanged.
 */
package unnamed;

public final class StringPool {

    public static String get(String s) {
        return StringDecoder.decode(s);
    }
}
