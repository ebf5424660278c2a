/*
 * Holds a shared timer list and forwards createTrack to Level.scrollIntoView.
 */
package unnamed;

public final class Cursor {
    public static LogVector timers = new LogVector(StringDecoder.decode(""));

    public static Builder createTrack(int id) {
        return Level.scrollIntoView(id);
    }
}
