/*
 * Returns its argument after StringDecoder.decode, which hands it back unchanged.
 */
package unnamed;

public final class TextUtil {

    public static String resolve(String s) {
        return StringDecoder.decode(s);
    }
}
