/*
 * Non-instantiable holder of one shared integer, with no logic.
 */
package unnamed;

public final class ConnectionThread {

    public static int spriteCache;

    private ConnectionThread() {
    }
}
