// One slot of the player's bag: the item template in it, its place in the bag (the slot the use command names) and
// how many it holds.
package unnamed;

public final class RenderState {
    public SlotTemplate template = new SlotTemplate();
    public int lineCount;
    public int count;
}
