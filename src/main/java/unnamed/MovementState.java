/*
 * Single static busy flag, false until assigned.
 */
package unnamed;

public final class MovementState {
    public static boolean busy;
}
