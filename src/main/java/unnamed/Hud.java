/*
 * Static HUD state: an arrow image loaded with the placeholder fallback and an enabled flag that
 * starts true.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Hud {

    public static Image arrowImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
    public static boolean enabled = true;

    private Hud() {
    }
}
