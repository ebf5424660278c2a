/*
 * Passes decode straight to StringDecoder.decode, leaving input and result unchanged.
 */
package unnamed;

public final class EncodedStrings {

    public static String decode(String s) {
        return StringDecoder.decode(s);
    }
}
