/*
 * Abstract base for map objects, holding position, movement, health, freeze state and a target,
 * with subclasses supplying update2 and render. healthBar is loaded at class load.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Cell {
    public static Image healthBar = loadImage(20, 3);

    public int index;
    public int capacityLimit;
    public CellType kind = new CellType();
    public int x;
    public int y;
    public int width;
    public int key;
    public int halfWidth;
    public int token;
    public int phase;
    public int frameTimer;
    public int velocityX;
    public int velocityY;
    public int count;
    public int direction = 1;
    public int moveState;
    public int hp = 1;
    public int healthPercent = 100;
    public int hitTimer;
    public int frozenX;
    public int frozenY;
    public boolean frozen;
    public boolean tileMode;
    public short originalName;
    public boolean keepAlive;
    public boolean removeFromArray;
    public double scaleX;
    public double scaleY;
    public Unit target;

    /**
     * Returns a blank mutable image of the given size when GameUtils.loadImageSafe returns null.
     */
    static Image loadImage(int width, int height) {
        Image image = GameUtils.loadImageSafe(StringDecoder.decode(""));
        return image != null ? image : Image.createImage(width, height);
    }

    /**
     * Copies y into count, zeroes both velocities and clears removeFromArray.
     */
    public void startRendering() {
        count = y;
        velocityX = 0;
        velocityY = 0;
        removeFromArray = false;
    }

    /**
     * getGroup and getCurrentTile both return the same kind object.
     */
    public final CellType getGroup() {
        return kind;
    }

    public final CellType getCurrentTile() {
        return kind;
    }

    public abstract void update2();

    public abstract void render(Canvas2 g);
}
