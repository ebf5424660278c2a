/*
 * Static network state: two decoded texts, two deadline timestamps, and connection, which returns
 * the Controller singleton.
 */
package unnamed;

public final class Network {

    public static String statusText = StringDecoder.decode("");
    public static String versionText = StringDecoder.decode("");
    public static long retryDeadline;
    public static long flushDeadline;

    private Network() {
    }

    public static Controller connection() {
        return Controller.getInstance();
    }
}
