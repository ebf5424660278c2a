// The two home map nodes of the player's side (mode 0, 1 or 2), as TokenMatcher names them.
package unnamed;

public final class Routes {
    /** The column of a destination group's names shown in the menu: the second name, when the group has one. */
    public static int secondValue = 1;

    // The first home node of the side: nodes 21, 22, 23.
    public static int lookup(int mode) {
        return mode + 21;
    }

    // The second home node of the side: nodes 24, 25, 26.
    public static int indexFor(int mode) {
        return mode + 24;
    }
}
