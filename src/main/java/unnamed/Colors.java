/*
 * Holds one shared, mutable Graphics anchor that combines horizontal centre and bottom.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Colors {
    public static int mode = Graphics.HCENTER | Graphics.BOTTOM;
}
