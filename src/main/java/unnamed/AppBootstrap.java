/*
 * Holds static fields that start empty, zero or false; no methods act on them here.
 */
package unnamed;

public final class AppBootstrap {
    public static String[] entryNames = new String[0];
    public static byte[] byteBuffer = new byte[0];
    public static int columnCount;
    public static boolean enabled;
    public static boolean rebuild;
}
