package unnamed;

// Another name of the hidden-string accessor (StringDecoder): decodes nothing, hands its argument back unchanged.
public final class StringCipher {

    public static String decode(String s) {
        return StringDecoder.decode(s);
    }
}
