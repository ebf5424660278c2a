/*
 * Passes the string through StringDecoder.decode and returns the result.
 */
package unnamed;

public final class ResourceRegistry {

    public static String get(String s) {
        return StringDecoder.decode(s);
    }
}
