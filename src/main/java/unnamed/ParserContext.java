// A character on the map (the local player, the other players, special monsters): position, facing, life, and its base update and drawing.
package unnamed;

import javax.microedition.lcdui.Image;

public class ParserContext {
    // the shadow drawn under a character
    private static Image shadow = loadShadow();

    // the character's id (a player id for players)
    public int kind;
    public String label = StringDecoder.decode("");
    // x and y of the character's feet on the map
    public int posX;
    public int attackMode;
    // facing: 1 right, -1 left
    public int flagsDefault = 1;
    public int drawOffsetY;
    // held by another actor (dragged), which moves it
    public boolean attached;
    // index of the character's figure in the character style table (GameScreen5.handlers)
    public int spriteSetIndex;
    public int hp = 1;
    // ticks left of the flash after a hit
    public int hitTimer;
    // the frame of the pose table (GameMapTiles.r) shown now
    public int poseFrame;

    private static Image loadShadow() {
        Image image = GameUtils.loadImageSafe(StringDecoder.decode(""));
        return image != null ? image : Image.createImage(16, 6);
    }

    // the local player
    public static Builder current() {
        return Builder.player;
    }


    public static Builder currentTimeMillis() {
        return Builder.player;
    }

    public static Builder getElements() {
        return Builder.player;
    }

    // takes a hit of `damage` life points
    public void setAnimation(int damage, double knockBack, boolean critical, boolean missed) {
        if (missed) {
            return;
        }
        hp -= damage;
        if (hp < 0) {
            hp = 0;
        }
        hitTimer = critical ? 10 : 5;
        attached = false;
    }

    // per-frame update of a character that no script moves: the hit flash and the idle bob
    public void updateTracks() {
        if (hitTimer > 0) {
            hitTimer--;
        }
        if (main.GameRegistry.tickCount % 8 == 0) {
            poseFrame = (poseFrame + 1) % GameMapTiles.r.length;
        }
    }

    // the layer under the character: its shadow on the ground
    public void paintBase(Canvas2 g) {
        g.drawImage(shadow, posX, attackMode, 3);
    }

    // draws the shadow and the character's figure: the parts of its style, placed by the pose table
    public void render(Canvas2 g) {
        paintBase(g);
        if (GameScreen5.handlers == null || spriteSetIndex >= GameScreen5.handlers.length || hitTimer % 2 == 1) {
            return;
        }
        CellStyle style = GameScreen5.handlers[spriteSetIndex];
        for (int part = 0; part < GameMapTiles.r[poseFrame].length; part++) {
            int[] pose = GameMapTiles.r[poseFrame][part];
            TileSet.drawTileAt(g, style.frames[pose[0]].tileIndex, posX + flagsDefault * (pose[1] + style.frames[pose[0]].offsetX),
                    attackMode + drawOffsetY - pose[2] + style.frames[pose[0]].offsetY, flagsDefault == 1 ? 0 : 2, 33);
        }
    }
}
