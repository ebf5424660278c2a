/*
 * Pairs an image with a format byte plus timestamp and remaining counters, which both constructors
 * leave at zero.
 */
package unnamed;

import javax.microedition.lcdui.Image;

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
