/*
 * Holds one static title string, decoded once at class load.
 */
package unnamed;

public final class GameText {
    public static String title = StringDecoder.decode("");
}
