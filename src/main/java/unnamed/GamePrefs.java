/*
 * Holds a single global paused flag; the class cannot be instantiated.
 */
package unnamed;

public final class GamePrefs {

    public static boolean paused;

    private GamePrefs() {
    }
}
