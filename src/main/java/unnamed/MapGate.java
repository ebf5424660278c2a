package unnamed;

/** A gate on the map to another map: its left and right x, the y to stand at, and which of two kinds it is. */
public final class MapGate {

    public int itemY;
    public int itemHeight;
    public int x;
    public boolean dirty;
}
