// One slot of the player's bag: the item template in it and how many it holds.
package unnamed;

public final class RenderState {
    public SlotTemplate template = new SlotTemplate();
    public int lineCount;
}
