// Base of the map objects that stand on the map (AnimatedCanvas): a map character with a cycling overlay icon.
package unnamed;

public class BaseCanvas extends ParserContext {

    /** Frames of the overlay icon drawn over the object, cycled while pathB is 0; null if it has none. */
    public Descriptor[] anchors;
    public int anchorIndex = -1;
    /** 0 while the overlay icon is shown. */
    public int pathB;

    /** Makes the object from the six numbers of its record: kind, x, y, facing (1 or -1), drawing offset, sprite set. */
    public BaseCanvas(int kind, int x, int y, int facing, int drawOffsetY, int spriteSetIndex) {
        this.kind = kind;
        this.posX = x;
        this.attackMode = y;
        this.flagsDefault = facing;
        this.drawOffsetY = drawOffsetY;
        this.spriteSetIndex = spriteSetIndex;
    }

    /** Per-frame update. */
    public void tick() {
        updateTracks();
    }
}
