// The list of entries that the chooser screen (GameScreen4) offers, the chosen one, and two flags of the world screens.
package unnamed;

public final class AppBootstrap {
    public static String[] entryNames = new String[0];
    // per entry: 0 for the entries of the first tab (98), otherwise the second tab (97)
    public static byte[] byteBuffer = new byte[0];
    // index of the chosen entry
    public static int columnCount;
    // cleared when the selection dialog (MenuScreen3) opens
    public static boolean enabled;
    public static boolean rebuild;
}
