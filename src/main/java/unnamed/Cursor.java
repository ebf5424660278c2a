// The local player's countdowns that are held (paused) until they are resumed.
package unnamed;

public final class Cursor {
    public static LogVector timers = new LogVector(StringDecoder.decode(""));
}
