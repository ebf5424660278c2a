package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Device and resource helpers: the clock, the platform id, and loading the images of the jar.
 */
public final class GameUtils {

    /** Platform id of the device (3 and 5 are touch platforms with their own dialog keys, 7 filters item texts). */
    public static int orientation;
    /** 1 on devices with the Nokia UI layout of the speech box. */
    public static int nokiaUi;

    /** What an image that cannot be loaded becomes: a blank (fully transparent) image. */
    public static final Image placeholderImage = Image.createRGBImage(new int[16 * 16], 16, 16, true);

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Loads an image of the jar; null when there is none (the caller then fetches or makes one). */
    public static Image loadImage(String path) {
        return XorImageLoader.loadImage(path);
    }

    /** Loads an image of the jar; an image that cannot be loaded is the blank placeholder. */
    public static Image loadImageSafe(String path) {
        Image image;
        try {
            image = loadImage(path);
        } catch (Exception e) {
            image = null;
        }
        if (image == null) {
            return placeholderImage;
        }
        return image;
    }

    private static Image speechBoxLeft = loadImageSafe(StringDecoder.decode(""));
    private static Image speechBoxMiddle = loadImageSafe(StringDecoder.decode(""));
    private static Image speechBoxRight = loadImageSafe(StringDecoder.decode(""));

    /** Draws the speech box of an owner's message: its left end, the middle tiled to the width, its right end. */
    public static void drawTiles(Canvas2 canvas, int x, int y, int width) {
        int rightWidth = Canvas2.imageWidth(speechBoxRight);
        int middleWidth = Canvas2.imageWidth(speechBoxMiddle);
        for (int i = Canvas2.imageWidth(speechBoxLeft); i < width - rightWidth; i += middleWidth) {
            canvas.drawImage(speechBoxMiddle, x + i, y, 0);
        }
        canvas.drawImage(speechBoxLeft, x, y, 0);
        canvas.drawImage(speechBoxRight, x + width - rightWidth, y, 0);
    }
}
