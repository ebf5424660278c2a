package unnamed;

// Another name of the hidden-string accessor (StringDecoder): decodes nothing, hands its argument back unchanged.
public final class TextUtil {

    public static String resolve(String s) {
        return StringDecoder.decode(s);
    }
}
