/*
 * Delegates decode to StringDecoder.decode and returns its result unchanged.
 */
package unnamed;

public final class StringCipher {

    public static String decode(String s) {
        return StringDecoder.decode(s);
    }
}
