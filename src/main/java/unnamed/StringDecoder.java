package unnamed;

// The program's strings are hidden: these methods decode nothing and hand their argument back unchanged.
public final class StringDecoder {

    /**
     * Hands back exactly what it is given, so a null argument returns null and callers must handle
     * that themselves.
     */
    public static String decode(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String create(String s) {
        return s;
    }
}
