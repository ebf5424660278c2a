/*
 * Moves a scene actor toward a target by a fixed step of a quarter of the starting distance, and
 * draws it either as a single tile or, when its frame set is in orbiting mode, as a head image
 * plus a marker that walks around a precomputed circle. The constructors set up the motion and the
 * circle, update advances position and counters once per tick, and draw reads the same counters.
 * After reposition, the actor removes itself from Scene.actors on arrival and clears Builder's
 * selection if that selection is this actor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.GameRegistry;

public final class RotatingSprite implements Codec {
    public int x;
    public int y;
    public int targetX;
    public int targetY;
    private int stepX;
    private int stepY;
    public int direction;
    public int id;
    public Settings frameSet;
    // bounce offset while <= 0; 2 once a move towards the target has been requested
    private byte phase;
    private int radius;
    private int centerX;
    private int centerY;
    private int angle;
    private int angleStep;
    private int segmentCount;
    private int[] cosOffsets;
    private int[] sinOffsets;
    private int[] pointX;
    private int[] pointY;
    /**
     * Index into pointX/pointY of the one circle point drawn; update advances it and wraps it at
     * segmentCount.
     */
    private int segmentIndex;
    /**
     * Cycles 0 to 39 in update; draw shows imageShadow below 10 and imageHead from 10, and
     * drawSegments shows imageTail up to 20.
     */
    private int frameTick;
    public static Image imageBody;
    private static Image imageShadow, imageHead, imageTail;
    public int tag;

    static {
        imageBody = GameUtils.loadImageSafe(StringDecoder.decode(""));
        imageShadow = GameUtils.loadImageSafe(StringDecoder.decode(""));
        imageHead = GameUtils.loadImageSafe(StringDecoder.decode(""));
        imageTail = GameUtils.loadImageSafe(StringDecoder.decode(""));
    }

    /**
     * The phase field starts at 0 here, so update first bounces (phase 0, -4, -8, -12, -16), then
     * lifts y by 12, sets phase to 1 and only then steps toward the target.
     */
    public RotatingSprite(short _id, short _entryId, int _startX, int _y, int _x, int _targetY) {
        id = _id;
        frameSet = EntryRegistry.lookup(_entryId);
        x = _startX;
        y = _y;
        targetX = _x;
        targetY = _targetY;
        // An arithmetic shift rounds down, so a distance of 3 gives a step of 0 and -5 gives -2;
        // update snaps straight to the target when a step is 0.
        stepX = (_x - _startX) >> 2;
        stepY = 5;
    }

    public final void reposition(int newX, int newY) {
        targetX = newX;
        targetY = newY;
        stepX = (newX - x) >> 2;
        stepY = (newY - y) >> 2;
        // Phase 2 makes update remove the actor once both coordinates reach the new target.
        phase = 2;
        // Retargeting onto Builder's posX and attackMode minus 10 while up, down or fire is
        // pressed clears GameRegistry.enabled.
        if (targetX == Builder.current().posX && targetY == Builder.current().attackMode - 10
                && (GameRegistry.pressedUp || GameRegistry.pressedDown || GameRegistry.pressedFire)) {
            GameRegistry.enabled = false;
        }
    }

    /**
     * Starts at rest on its own target with phase 1, so update never bounces it.
     */
    public RotatingSprite(int _direction, short _id, short _entryId, int _x, int _y, short _radius) {
        id = _id;
        frameSet = EntryRegistry.lookup(_entryId);
        targetX = _x;
        x = _x;
        targetY = _y;
        y = _y;
        phase = 1;
        direction = _direction;
        if (isOrbiting()) {
            radius = _radius;
            centerX = x;
            centerY = y;
            segmentCount = 120;
            angle = 0;
            if (!main.GameRegistry.lowDetail) {
                // With 120 segments each step is 3 degrees; in low-detail mode no arrays are
                // allocated, and both initSegments and drawSegments check the same flag before
                // touching them.
                angleStep = 360 / segmentCount;
                cosOffsets = new int[segmentCount];
                sinOffsets = new int[segmentCount];
                pointX = new int[segmentCount];
                pointY = new int[segmentCount];
                initSegments();
            }
        }
    }

    public final void update() {
        if (phase == 2 && x == targetX && y == targetY) {
            Scene.actors.removeElement(this);
            if (Builder.current().selectedObject != null && Builder.current().selectedObject.equals(this)) {
                Builder.current().selectedObject = null;
            }
        } else {
            if (phase > 0) {
                // A zero step would never move the actor, so that axis jumps to the target.
                if (stepX == 0) {
                    x = targetX;
                }
                if (stepY == 0) {
                    y = targetY;
                }
                if (x != targetX) {
                    x += stepX;
                    // The step is not shrunk near the end: x 38 with step 10 toward 40 reaches 48
                    // and is clamped back to 40.
                    if ((stepX > 0 && x > targetX) || (stepX < 0 && x < targetX)) {
                        x = targetX;
                    }
                }
                if (y != targetY) {
                    y += stepY;
                    if ((stepY > 0 && y > targetY) || (stepY < 0 && y < targetY)) {
                        y = targetY;
                    }
                }
            } else {
                phase -= 4;
                if (phase < -12) {
                    y -= 12;
                    phase = 1;
                }
            }
            if (isOrbiting()) {
                segmentIndex++;
                frameTick++;
                if (frameTick >= 40) {
                    frameTick = 0;
                }
                if (segmentIndex >= segmentCount) {
                    segmentIndex = 0;
                }
                // With 120 segments this spawns effect 114 twelve times per lap, at an offset of
                // (-5, -30) from the actor.
                if (segmentIndex % 10 == 0 && !main.GameRegistry.lowDetail) {
                    Effects.spawn(114, x - 5, y - 30, 1);
                }
            }
        }
    }

    public final void draw(Canvas2 g) {
        if (isOrbiting()) {
            g.drawImage(Resources.shadowImage, x + 3, y, 3);
            // While phase is 0 or below it is added to y, so the image shows the bounce.
            if (phase <= 0) {
                if (frameTick < 10) {
                    g.drawImage(imageShadow, x, y + phase + 3, 33);
                } else {
                    g.drawImage(imageHead, x, y + phase + 3, 33);
                }
            } else if (frameTick < 10) {
                g.drawImage(imageShadow, x, y + 3, 33);
            } else {
                g.drawImage(imageHead, x, y + 3, 33);
            }
            drawSegments(g);
            return;
        }
        if (!isOrbiting()) {
            // The body image is drawn only on every fourth tick, so it flickers.
            if (main.GameRegistry.tickCount % 4 == 0) {
                g.drawImage(imageBody, x, y + phase + 13, 33);
            }
            if (phase <= 0) {
                TileSet.drawTileAt(g, frameSet.height, x, y + phase + 3, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM);
            } else {
                TileSet.drawTileAt(g, frameSet.height, x, y + 3, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM);
            }
            // The selection arrow is hidden once reposition has set phase to 2.
            if (Builder.current().selectedObject != null && Builder.current().selectedObject.equals(this) && phase != 2) {
                g.drawRegion(Hud.arrowImage, 0, 24, 9, 6, 0, x, y - 17, 3);
            }
        }
    }

    private void drawSegments(Canvas2 g) {
        if (!main.GameRegistry.lowDetail) {
            for (int i = 0; i < sinOffsets.length; i++) {
                if (segmentIndex == i) {
                    // Only the point at segmentIndex is drawn.
                    if (frameTick <= 20) {
                        g.drawImage(imageTail, pointX[i], pointY[i] + 3, 33);
                    } else {
                        TileSet.drawTileAt(g, frameSet.height, pointX[i], pointY[i] + 3, Sprite.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM);
                    }
                }
            }
        }
    }

    // Precomputes the points of a circle around the center, one per angle step
    private void initSegments() {
        if (!main.GameRegistry.lowDetail) {
            for (int i = 0; i < sinOffsets.length; i++) {
                // Both offsets are stored as absolute values of radius times sin or cos divided by
                // 1024, and the quadrant branches below restore their signs.
                sinOffsets[i] = MathUtil.abs(radius * MathUtil.sin(angle) / 1024);
                cosOffsets[i] = MathUtil.abs(radius * MathUtil.cos(angle) / 1024);
                // Screen y grows downward, so angles below 180 place the point above the center;
                // for example, angle 0 gives (centerX plus the cosine offset, centerY).
                if (angle < 90) {
                    pointX[i] = centerX + cosOffsets[i];
                    pointY[i] = centerY - sinOffsets[i];
                } else if (angle >= 90 && angle < 180) {
                    pointX[i] = centerX - cosOffsets[i];
                    pointY[i] = centerY - sinOffsets[i];
                } else if (angle >= 180 && angle < 270) {
                    pointX[i] = centerX - cosOffsets[i];
                    pointY[i] = centerY + sinOffsets[i];
                } else {
                    pointX[i] = centerX + cosOffsets[i];
                    pointY[i] = centerY + sinOffsets[i];
                }
                angle += angleStep;
            }
        }
    }

    private boolean isOrbiting() {
        // Orbiting mode is selected when frameSet.mode equals 22; this decides both the update and
        // the draw path.
        return frameSet.mode == 22;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    /**
     * The bounds are a fixed 20 by 20, whatever image is drawn.
     */
    public final int getWidth() {
        return 20;
    }

    public final int getHeight() {
        return 20;
    }

    public final void reset() {
    }

    /**
     * Always reports not ready, and reset above leaves the state unchanged.
     */
    public final boolean isReady() {
        return false;
    }
}
