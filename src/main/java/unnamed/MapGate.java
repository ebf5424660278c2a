/*
 * Mutable record of a vertical position and height, an x coordinate, and a dirty flag.
 */
package unnamed;

public final class MapGate {

    public int itemY;
    public int itemHeight;
    public int x;
    public boolean dirty;
}
