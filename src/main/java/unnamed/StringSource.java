/*
 * Six static entry points that each forward their argument to StringDecoder.decode and return its
 * result, so every one of them gives back the string it was passed.
 */
package unnamed;

public final class StringSource {

    public static String lookup(String s) {
        return StringDecoder.decode(s);
    }

    public static String resolve(String s) {
        return StringDecoder.decode(s);
    }

    public static String of(String s) {
        return StringDecoder.decode(s);
    }

    public static String decode(String s) {
        return StringDecoder.decode(s);
    }

    public static String addEntry(String s) {
        return StringDecoder.decode(s);
    }

    public static String init(String s) {
        return StringDecoder.decode(s);
    }
}
