/*
 * Plain data holder for a width, a height and two Cell3 arrays.
 */
package unnamed;

public final class SlotTable {

    public int width;
    public int height;
    public Cell3[] cells;
    public Cell3[] rows;
}
