// The frame image of the health bars drawn over map actors.
package unnamed;

import javax.microedition.lcdui.Image;

public final class Camera {
    public static Image barFrame = Cell.loadImage(20, 3);
}
