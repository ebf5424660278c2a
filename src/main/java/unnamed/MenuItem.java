/*
 * Record of a menu entry: id, label, count and three index fields.
 */
package unnamed;

public final class MenuItem {

    public int itemId;
    public String label;
    public long count;
    public int typeIndex;
    public int styleIndex;
    public int imageIndex;
}
