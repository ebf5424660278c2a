/*
 * Image helpers: loadImageSafe wraps the XorImageLoader call so that an exception or a null result
 * yields one shared transparent 16x16 placeholder. The three speech-box pieces are loaded that
 * way, and drawSpeechBox tiles them across a given width.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameUtils {

    public static int orientation;
    public static int nokiaUi;

    /**
     * Blank 16x16 image with alpha, returned instead of null so drawing code needs no null check.
     */
    public static final Image placeholderImage = Image.createRGBImage(new int[16 * 16], 16, 16, true);

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Image loadImage(String path) {
        return XorImageLoader.loadImage(path);
    }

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

    /**
     * Static initializers run in textual order, so placeholderImage is already set when these
     * loads fall back to it.
     */
    private static Image speechBoxLeft = loadImageSafe(StringDecoder.decode(""));
    private static Image speechBoxMiddle = loadImageSafe(StringDecoder.decode(""));
    private static Image speechBoxRight = loadImageSafe(StringDecoder.decode(""));

    public static void drawSpeechBox(Canvas2 canvas, int x, int y, int width) {
        int rightWidth = Canvas2.imageWidth(speechBoxRight);
        int middleWidth = Canvas2.imageWidth(speechBoxMiddle);
        // Middle pieces start after the left cap and repeat while i is before the right cap; e.g.
        // width 100, caps 8, middle 10 draws middles at 8, 18, up to 88.
        for (int i = Canvas2.imageWidth(speechBoxLeft); i < width - rightWidth; i += middleWidth) {
            canvas.drawImage(speechBoxMiddle, x + i, y, 0);
        }
        // The caps are drawn after the middle pieces, so the right cap covers any part of the last
        // middle piece that runs past width - rightWidth.
        canvas.drawImage(speechBoxLeft, x, y, 0);
        canvas.drawImage(speechBoxRight, x + width - rightWidth, y, 0);
    }
}
