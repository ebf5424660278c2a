/*
 * Single static initial flag, false until assigned.
 */
package unnamed;

public final class Presets {
    public static boolean initial;
}
