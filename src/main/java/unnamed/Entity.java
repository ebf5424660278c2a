/*
 * Holds one shared image, loaded through Cell.loadImage when the class initialises.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Entity {
    public static Image selectionArrow = Cell.loadImage(9, 6);
}
