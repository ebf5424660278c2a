package unnamed;

// Holder of a hidden text (the home page address opened from the menu).
public final class LinkConfig {
    public static String homeUrl = StringDecoder.decode("");
}
