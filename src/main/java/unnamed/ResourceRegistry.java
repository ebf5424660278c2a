package unnamed;

// Another name of the hidden-string accessor (StringDecoder): decodes nothing, hands its argument back unchanged.
public final class ResourceRegistry {

    public static String get(String s) {
        return StringDecoder.decode(s);
    }
}
