package unnamed;

import javax.microedition.lcdui.Image;

// Shared images and flags of the tools layer and the map.
public final class Resources {
    /** The banner image of the tools layer (drawn at the left edge; a tap on it opens the tools menu). */
    public static Image screenWidth = GameUtils.loadImageSafe(StringDecoder.decode(""));
    /** Shadow drawn under an item lying on the map. */
    public static Image shadowImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
    /** A timeout notice waits to be shown / has been shown. */
    public static boolean timeoutPending;
    public static boolean timeoutShown;
}
