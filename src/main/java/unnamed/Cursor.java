// The local player's countdowns that are held (paused) until they are resumed, and the lookup of another player.
package unnamed;

public final class Cursor {
    public static LogVector timers = new LogVector(StringDecoder.decode(""));

    // the other player with that id, or null
    public static Builder createTrack(int id) {
        return Level.scrollIntoView(id);
    }
}
