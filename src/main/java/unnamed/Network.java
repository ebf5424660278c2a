package unnamed;

/** The network status shown in the debug overlay (MathUtil), and the session it checks. */
public final class Network {

    /** The traffic of the session as text. */
    public static String statusText = StringDecoder.decode("");
    /** The number the server gave in its handshake reply, as text. */
    public static String versionText = StringDecoder.decode("");
    /** When the session is to be opened again / flushed (milliseconds). */
    public static long retryDeadline;
    public static long flushDeadline;

    private Network() {
    }

    public static Controller connection() {
        return Controller.getInstance();
    }
}
