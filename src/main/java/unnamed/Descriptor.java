// One frame of a tile effect (Animation): the tile to draw and its offset from the effect's origin.
package unnamed;

public final class Descriptor {
    public int tileIndex;
    public int offsetX;
    public int offsetY;
}
