/*
 * Loads a shared bar image at class load through Cell.loadImage, with a 20 by 3 fallback.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Camera {
    public static Image barFrame = Cell.loadImage(20, 3);
}
