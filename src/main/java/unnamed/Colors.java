package unnamed;

import javax.microedition.lcdui.Graphics;

// Holder of a drawing constant: the anchor of a creature's tile (bottom centre, its feet on the given point).
public final class Colors {
    public static int mode = Graphics.HCENTER | Graphics.BOTTOM;
}
