/*
 * One frame entry: a tile index plus x and y drawing offsets.
 */
package unnamed;

public final class Descriptor {
    public int tileIndex;
    public int offsetX;
    public int offsetY;
}
