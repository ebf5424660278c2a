/*
 * Exposes a position, a size, a readiness flag and a reset for an implementing object.
 */
package unnamed;

public interface Codec {
    int getX();

    int getWidth();

    int getHeight();

    boolean isReady();

    void reset();

    int getY();
}
