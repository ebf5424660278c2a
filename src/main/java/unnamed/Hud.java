// The in-game head-up display: its images and whether it is shown.
package unnamed;

import javax.microedition.lcdui.Image;

public final class Hud {

    /** Sheet of the small arrows; the selection arrow is the 9x6 region at (0, 24). */
    public static Image arrowImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
    /** The soft buttons of the in-game screen are shown (off while a scene plays). */
    public static boolean enabled = true;

    private Hud() {
    }
}
