package unnamed;

// The home page address opened from the game menu: the MIDlet's hidden homeUrl.
public final class LinkConfig {
    public static String homeUrl = main.GameMidlet.homeUrl;
}
