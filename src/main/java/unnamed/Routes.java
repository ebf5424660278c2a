/*
 * Maps a mode to an offset value: lookup adds 21 and indexFor adds 24, e.g. mode 2 gives 23 and
 * 26.
 */
package unnamed;

public final class Routes {
    public static int secondValue = 1;

    public static int lookup(int mode) {
        return mode + 21;
    }

    public static int indexFor(int mode) {
        return mode + 24;
    }
}
