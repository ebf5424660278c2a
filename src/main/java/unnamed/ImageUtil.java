package unnamed;

import javax.microedition.lcdui.Image;

// Image drawing helper: draws a whole image with a transform (rotation/mirror) at an anchor point.
public final class ImageUtil {

    public static void drawImage(Canvas2 canvas, Image image, int x, int y, int transform, int anchor) {
        canvas.drawRegion(image, 0, 0, Canvas2.imageWidth(image), Canvas2.imageHeight(image), transform, x, y, anchor);
    }
}
