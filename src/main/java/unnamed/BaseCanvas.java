/*
 * Extends ParserContext with anchor descriptors. The constructor copies its six arguments into
 * inherited fields (y into attackMode, facing into flagsDefault), and tick updates the tracks.
 */
package unnamed;

public class BaseCanvas extends ParserContext {

    public Descriptor[] anchors;
    public int anchorIndex = -1;
    public int pathB;

    public BaseCanvas(int kind, int x, int y, int facing, int drawOffsetY, int spriteSetIndex) {
        this.kind = kind;
        this.posX = x;
        this.attackMode = y;
        this.flagsDefault = facing;
        this.drawOffsetY = drawOffsetY;
        this.spriteSetIndex = spriteSetIndex;
    }

    public void tick() {
        updateTracks();
    }
}
