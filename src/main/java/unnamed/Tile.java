// One loaded tile image of the TileSet, with the use counters that TileSet's eviction reads.
package unnamed;

import javax.microedition.lcdui.Image;

public final class Tile {
    public Image image;
    public int index;
    // advanced by TileSet.evictUnusedTiles every 1000 ticks
    public int useCount;
    // useCount at the last draw; a tile not drawn for more than one round is a candidate for eviction
    public int lastUse;

    public Tile(Image image, int index) {
        this.image = image;
        this.index = index;
    }

    public final void draw(Canvas2 canvas, int transform, int x, int y, int anchor) {
        lastUse = useCount;
        canvas.drawRegion(image, 0, 0, Canvas2.getImageWidth(image), Canvas2.getImageHeight(image), transform, x, y, anchor);
    }

    // draws frame number `frame` of a tile image that holds its frames one below the other
    public final void draw(Canvas2 canvas, int transform, int frame, int x, int y, int width, int height, int anchor) {
        lastUse = useCount;
        canvas.drawRegion(image, 0, frame * width, width, height, transform, x, y, anchor);
    }
}
