/*
 * Combines Graphics anchor bits into two shared constants: centred and top-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Anchor {
    public static final int CENTER = Graphics.HCENTER | Graphics.VCENTER;
    public static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
}
