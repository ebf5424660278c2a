/*
 * Wraps an image with an index and two counters. Each draw copies useCount into lastUse and then
 * calls Canvas2.drawRegion, either with the whole image or with a width-by-height region picked by
 * frame.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Tile {
    public Image image;
    public int index;
    public int useCount;
    public int lastUse;

    public Tile(Image image, int index) {
        this.image = image;
        this.index = index;
    }

    public final void draw(Canvas2 canvas, int transform, int x, int y, int anchor) {
        lastUse = useCount;
        canvas.drawRegion(image, 0, 0, Canvas2.getImageWidth(image), Canvas2.getImageHeight(image), transform, x, y, anchor);
    }

    public final void draw(Canvas2 canvas, int transform, int frame, int x, int y, int width, int height, int anchor) {
        lastUse = useCount;
        canvas.drawRegion(image, 0, frame * width, width, height, transform, x, y, anchor);
    }
}
