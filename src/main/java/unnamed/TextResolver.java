/*
 * Passes a string through StringDecoder.decode and returns the unchanged result.
 */
package unnamed;

public final class TextResolver {

    public static String resolve(String s) {
        return StringDecoder.decode(s);
    }
}
