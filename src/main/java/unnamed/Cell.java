// A map actor (monster, pet, NPC): position, movement, life, and what the world's update and drawing call on it.
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Cell {
    // the filled part of a health bar (Camera.barFrame is its frame)
    public static Image healthBar = loadImage(20, 3);

    // the actor's id on the map
    public int index;
    // the id that the helper's filters keep for this actor
    public int capacityLimit;
    public CellType kind = new CellType();
    public int x;
    public int y;
    public int width;
    public int key;
    public int halfWidth;
    // the sprite's height
    public int token;
    public int phase;
    public int frameTimer;
    public int velocityX;
    public int velocityY;
    // the y of the ground under the actor
    public int count;
    // 1 right, -1 left
    public int direction = 1;
    public int moveState;
    public int hp = 1;
    public int healthPercent = 100;
    public int hitTimer;
    // where a frozen actor stays drawn
    public int frozenX;
    public int frozenY;
    public boolean frozen;
    // draw the tile originalName instead of the sprite
    public boolean tileMode;
    public short originalName;
    public boolean keepAlive;
    public boolean removeFromArray;
    public double scaleX;
    public double scaleY;
    public Unit target;

    static Image loadImage(int width, int height) {
        Image image = GameUtils.loadImageSafe(StringDecoder.decode(""));
        return image != null ? image : Image.createImage(width, height);
    }

    // starts the actor on the map at its position: on the ground under it, not moving
    public void startRendering() {
        count = y;
        velocityX = 0;
        velocityY = 0;
        removeFromArray = false;
    }

    public final CellType getGroup() {
        return kind;
    }

    public final CellType getCurrentTile() {
        return kind;
    }

    public abstract void update2();

    public abstract void render(Canvas2 g);
}
