/*
 * Static images for a menu tab and a shadow, each loaded with the placeholder fallback, plus two
 * timeout flags.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Resources {
    public static Image menuTabImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
    public static Image shadowImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
    public static boolean timeoutPending;
    public static boolean timeoutShown;
}
