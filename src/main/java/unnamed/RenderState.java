/*
 * Slot record: a preallocated SlotTemplate plus a line count and an item count.
 */
package unnamed;

public final class RenderState {
    public SlotTemplate template = new SlotTemplate();
    public int lineCount;
    public int count;
}
