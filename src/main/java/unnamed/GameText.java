package unnamed;

// Holder of a hidden text (the overlay button's title).
public final class GameText {
    public static String title = StringDecoder.decode("");
}
