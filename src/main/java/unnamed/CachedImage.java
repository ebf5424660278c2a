package unnamed;

import javax.microedition.lcdui.Image;

/** An image in ImageCache: the image (null until it is there), its format byte, when it was last used (seconds) and
 *  the countdown of lookups before it is asked for from the server again. */
public final class CachedImage {

    public Image image;
    public byte format;
    public long timestamp;
    public int remaining;

    public CachedImage() {
    }

    public CachedImage(Image image, byte format) {
        this.image = image;
        this.format = format;
    }
}
