/*
 * Base state for a drawable actor: position, hit points, a hit timer, a direction value and a pose
 * frame, drawn as a shared shadow image plus a pose built from tiles. setAnimation applies damage
 * and starts the hit timer, updateTracks counts that timer down and advances the pose every eighth
 * tick, and render draws the shadow and then each pose part. flagsDefault acts as the direction: 1
 * draws normally, and any other value mirrors the tiles and scales the x offsets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ParserContext {
    private static Image shadow = loadShadow();

    public int kind;
    public String label = StringDecoder.decode("");
    public int posX;
    public int attackMode;
    public int flagsDefault = 1;
    public int drawOffsetY;
    public boolean attached;
    public int spriteSetIndex;
    public int hp = 1;
    public int hitTimer;
    public int poseFrame;

    private static Image loadShadow() {
        Image image = GameUtils.loadImageSafe(StringDecoder.decode(""));
        return image != null ? image : Image.createImage(16, 6);
    }

    public static Builder current() {
        return Builder.player;
    }


    public static Builder currentTimeMillis() {
        return Builder.player;
    }

    public static Builder getElements() {
        return Builder.player;
    }

    /**
     * A miss changes nothing; otherwise hp drops by damage, clamped at 0, and the hit timer starts
     * at 10 for a critical hit or 5 otherwise; e.g. hp 3 taking 5 ends at 0.
     */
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

    public void updateTracks() {
        if (hitTimer > 0) {
            hitTimer--;
        }
        // Advances the pose every 8 ticks, wrapping at the number of poses.
        if (main.GameRegistry.tickCount % 8 == 0) {
            poseFrame = (poseFrame + 1) % GameMapTiles.poses.length;
        }
    }

    public void paintBase(Canvas2 g) {
        // attackMode serves as the y coordinate of the shadow and as the base y of the pose in
        // render.
        g.drawImage(shadow, posX, attackMode, Anchor.CENTER);
    }

    public void render(Canvas2 g) {
        paintBase(g);
        // The sprite is skipped when no style table is loaded, when the index is past it, and on
        // odd hitTimer values, so the actor blinks while the timer runs; e.g. timer 5 hides it and
        // 4 shows it.
        if (GameScreen5.handlers == null || spriteSetIndex >= GameScreen5.handlers.length || hitTimer % 2 == 1) {
            return;
        }
        CellStyle style = GameScreen5.handlers[spriteSetIndex];
        // Each pose part names a frame in pose[0]; pose[1] plus the frame's x offset is multiplied
        // by flagsDefault, and pose[2] raises the part above the base y shifted by drawOffsetY.
        for (int part = 0; part < GameMapTiles.poses[poseFrame].length; part++) {
            int[] pose = GameMapTiles.poses[poseFrame][part];
            TileSet.drawTileAt(g, style.frames[pose[0]].tileIndex, posX + flagsDefault * (pose[1] + style.frames[pose[0]].offsetX),
                    attackMode + drawOffsetY - pose[2] + style.frames[pose[0]].offsetY, flagsDefault == 1 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }
}
