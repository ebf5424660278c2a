// Whether the local player is moving (walking, jumping, carried), which the route follower waits for.
package unnamed;

public final class MovementState {
    public static boolean busy;
}
