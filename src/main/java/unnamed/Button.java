/*
 * Draws a cursor-sized button with an optional label and tile, and reports a tap inside its
 * bounds. Update runs each frame and sets the pressed look that draw then shows.
 */
package unnamed;

import main.GameRegistry;

/**
 * Button widget: tracks hover state, draws cursor + text + icon.
 */
final class Button {
    public int x;
    public int y;
    private String label;
    private int layer = -1;
    private EventSink sprite;
    private boolean hovered;

    public Button(String label, int layer, EventSink sprite) {
        this.label = label;
        this.layer = layer;
        this.sprite = sprite;
    }

    public final void draw(Canvas2 q) {
        // The hover image shows only while the pointer is held down over the button, as set by the
        // latest update call.
        q.drawImage(hovered ? GameScreen5.hoverImage : GameScreen5.cursorImage, this.x, this.y, 0);

        if (!label.equals(StringDecoder.decode(""))) {
            TextRenderer2.labelFont.drawString(q, this.label,
                    this.x + 1 + GameScreen5.cursorImage.getWidth() / 2,
                    this.y + GameScreen5.cursorImage.getHeight() / 2 - TextRenderer2.font.getHeight() / 2, 3);
        }

        // A layer of -1, the default, means no tile is drawn.
        if (this.layer != -1) {
            TileSet.drawTile(q, this.layer,
                    this.x + GameScreen5.cursorImage.getWidth() / 2,
                    this.y + GameScreen5.cursorImage.getHeight() / 2, 3);
        }
    }

    public final boolean update() {
        // Reset on every call, so the pressed look never outlasts the frame in which the pointer
        // left or lifted.
        this.hovered = false;

        if (GameRegistry.isPointInRect(this.x, this.y,
                GameScreen5.cursorImage.getWidth(), GameScreen5.cursorImage.getHeight())) {
            if (GameRegistry.pointerDown) {
                this.hovered = true;
            }
            // Returns true only on a release that counts as a tap inside the bounds.
            if (GameRegistry.pointerReleased && GameRegistry.pointerTap) {
                Builder.getSecondaryStateHolder().entry = null;
                return true;
            }
        }

        return false;
    }

    public final void reset() {
        // Input is cleared before dispatching, so the tap that triggered this is not seen again.
        GameRegistry.clearInput();
        this.sprite.dispatch(0, null);
    }
}
