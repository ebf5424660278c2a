/*
 * Wraps an MIDP Graphics, forwarding colour, font, shape, text, image, clip and translate calls.
 * The one filter is in drawRegion, which skips any image identical to GameUtils.placeholderImage;
 * drawImageRegion goes through it, but drawImage and drawImageAt do not. The static width and
 * height helpers are aliases that all end at Image.getWidth or getHeight.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Canvas2 {

    public static int scale = 1;
    public static int type;
    public static int variant;
    public static String basePath = StringDecoder.decode("");
    public static String imageFolder = StringDecoder.decode("");

    public Graphics graphics;

    public Canvas2(Graphics graphics) {
        this.graphics = graphics;
    }

    public static int imageWidth(Image image) {
        return image.getWidth();
    }

    public static int imageHeight(Image image) {
        return image.getHeight();
    }

    public static int getImageWidth(Image image) {
        return imageWidth(image);
    }

    public static int getImageHeight(Image image) {
        return imageHeight(image);
    }

    public static int getWidth(Image image) {
        return imageWidth(image);
    }

    public static int getHeight(Image image) {
        return imageHeight(image);
    }

    public void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public int getColor() {
        return graphics.getColor();
    }

    public void setFont(Font font) {
        graphics.setFont(font);
    }

    public void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(x, y, width, height);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public void drawString(String text, int x, int y, int anchor) {
        graphics.drawString(text, x, y, anchor);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        graphics.drawImage(image, x, y, anchor);
    }

    /**
     * The test compares references, so only that exact placeholder object is skipped.
     */
    public void drawRegion(Image image, int sourceX, int sourceY, int width, int height, int transform, int x, int y, int anchor) {
        if (image == GameUtils.placeholderImage) {
            return;
        }
        graphics.drawRegion(image, sourceX, sourceY, width, height, transform, x, y, anchor);
    }

    public void drawImageAt(Image image, int x, int y, int anchor) {
        drawImage(image, x, y, anchor);
    }

    public void drawImageRegion(Image image, int sourceX, int sourceY, int width, int height, int transform, int x, int y, int anchor) {
        drawRegion(image, sourceX, sourceY, width, height, transform, x, y, anchor);
    }

    /**
     * Replaces the current clip rather than intersecting with it, as Graphics.setClip does.
     */
    public void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    /**
     * Moves the origin cumulatively; later drawing and clip coordinates are taken relative to the
     * new origin.
     */
    public void translate(int x, int y) {
        graphics.translate(x, y);
    }
}
