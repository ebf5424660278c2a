package unnamed;

/** Game-wide preference flags. */
public final class GamePrefs {

    /** The game is paused. */
    public static boolean paused;

    private GamePrefs() {
    }
}
