/*
 * A unit, a subclass of Cell, that eases toward a target point, walks, falls and attacks on the
 * map, and advances one animation frame per update from fixed frame tables. The constructor loads
 * the sprite data into the static box and starts the unit in phase 2. update2 branches on phase:
 * phases 1 and 2 ease toward targetX/targetY, 3 runs the attack set up by configure or the engage
 * methods, 5 walks through process, and 6 falls to the marker height count. Before that branch,
 * update2 moves a ground marker (limit2, count) downward until it is blocked. render draws the
 * marker, the sprite or a tile, and a health bar two images wide.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameScreen6 extends Cell {
   /**
    * Shared by all instances and drawn at the marker position while fading is set and phase is not
    * 0.
    */
   private static Image bgImage = GameUtils.loadImageSafe(StringPool.get(""));
   /**
    * Static, so each constructor replaces it and every instance renders with the sprite data
    * loaded last.
    */
   private static CacheEntry box;
   public int targetX;
   public int targetY;
   /**
    * Marker column, reset to x at the start of each update2.
    */
   private int limit2;
   private boolean falling;
   /**
    * Counts the 24-pixel drops made in the current update2, capped at 10.
    */
   private int searchSteps;
   private boolean fading = true;
   /**
    * Position in whichever frame table was last passed to setTable; it is shared by all tables.
    */
   private int frameIndex;
   private int frame;
   /**
    * Parallel to intArray: intArray[i] is the damage dealt to array[i], and index selects attack
    * style 3 or 4.
    */
   private Unit[] array;
   private int[] intArray;
   private byte index;
   /**
    * Each value repeats three times, so a sprite frame stays on screen for three ticks; here frame
    * 0 shows for six ticks, then frame 1 for six.
    */
   private int[] col = new int[]{0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
   private int[] moveFrames = new int[]{0, 0, 0, 2, 2, 2, 3, 3, 3, 4, 4, 4};
   /**
    * Style 3 attack; hits land when frameIndex reaches 8, which is sprite frame 5.
    */
   private int[] row = new int[]{0, 0, 0, 4, 4, 4, 5, 5, 5, 6, 6, 6};
   /**
    * Style 4 attack, 17 entries; it also hits at frameIndex 8, which is frame 9.
    */
   private int[] castFrames = new int[]{0, 0, 0, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11};

   static {
      GameUtils.loadImage(StringPool.get(""));
   }

   /**
    * While tileMode is set, render draws this tile instead of a sprite frame.
    */
   public final void setTile(short tile) {
      this.tileMode = true;
      this.originalName = tile;
   }

   public final void clearTile() {
      this.tileMode = false;
   }

   /**
    * x is shifted 20 pixels right of the given value. The targets start equal to the position, so
    * the first update does not ease.
    */
   public GameScreen6(int width, short x, short y, double scaleX, double scaleY) {
      this.width = width;
      this.x = x + 20;
      this.y = y;
      this.targetX = this.x;
      this.targetY = this.y;
      this.scaleY = scaleY;
      this.scaleX = scaleX;
      this.key = 71;
      this.healthPercent = 100;
      this.startRendering();
      box = null;
      box = new CacheEntry();
      String path = new StringBuffer()
            .append(StringPool.get(""))
            .append(Canvas2.variant)
            .append(StringPool.get(""))
            .append(108)
            .append(StringPool.get(""))
            .toString();

      // If the parse or the image load throws, the key (71) is reported through sendStatus and
      // construction continues.
      try {
         box.parseFrameData(path);
         box.animFrames = GameUtils.loadImageSafe(StringPool.get(""));
      } catch (Exception e) {
         ByteSink.getInstance().sendStatus(this.key);
      }
      // halfWidth and token below are read from the entry returned here, not from the one parsed
      // above.
      box = SpriteLoader.request(108);

      this.halfWidth = box.halfWidth;
      this.token = box.token;
      this.phase = 2;
   }

   /**
    * Wraps to 0 past the last entry. With col (12 entries), index 11 becomes 12, which is past the
    * end, so it resets to 0 and frame = col[0]. After a switch from the 17-entry castFrames table,
    * any index above 11 also wraps to 0.
    */
   private void setTable(int[] table) {
      ++this.frameIndex;
      if (this.frameIndex > table.length - 1) {
         this.frameIndex = 0;
      }

      this.frame = table[this.frameIndex];
   }

   public final void update() {
   }

   public final void update2() {
      // hasTile is false in phase 0, so a phase-0 unit does nothing here.
      if (this.hasTile()) {
         GameScreen6 self = this;
         byte tileSize = GameState.tileSize;
         this.limit2 = this.x;
         this.searchSteps = 0;
         // move the marker down in 24-pixel steps until it is blocked, at most 10 times
         search: {
            if (this.count > 0 && !GameState.isBlocked(this.limit2, this.count, 2)) {
               if (GameState.tileAt(this.limit2 / tileSize, this.count / tileSize) == 0) {
                  this.falling = true;
               } else if (GameState.tileAt(this.limit2 / tileSize, this.count / tileSize) != 0
                     && !GameState.isBlocked(this.limit2, this.count, 2)) {
                  this.limit2 = this.x;
                  this.count = this.y;
                  this.falling = false;
               }

               // Example: count 30, first blocked at 78; the loop gives 54, then 78 and stops, and
               // the snap below lowers it to 72.
               do {
                  if (!self.falling || self.searchSteps >= 10) {
                     break search;
                  }

                  ++self.searchSteps;
                  self.count += 24;
               } while (!GameState.isBlocked(self.limit2, self.count, 2));

               if (self.count % 24 != 0) {
                  self.count -= self.count % 24;
               }
            }
         }

         switch (this.phase) {
            case 0:
            case 1:
               this.setTable(this.col);
               // Every fifth tick, spawns effect 167 near the unit: within about 20 pixels
               // sideways and between 20 pixels above the unit and y.
               if (main.GameRegistry.tickCount % 5 == 0) {
                  Effects.spawn(167, MathUtil.randomRange(this.x - 20, this.x + 20), MathUtil.randomRange(this.y - 40 + 20, this.y - 40 + 40), 1);
               }

               if (this.x == this.targetX && this.y == this.targetY) {
                  break;
               }

               // Moves a quarter of the remaining distance, rounded toward zero, so it stalls
               // within 3 pixels. From x 0 toward 10 it goes 2, 4, 5, 6, 7 and stays at 7.
               this.x += (this.targetX - this.x) / 4;
               this.y += (this.targetY - this.y) / 4;
               return;
            case 2:
               this.setTable(this.col);
               if (this.x != this.targetX || this.y != this.targetY) {
                  this.x += (this.targetX - this.x) / 4;
                  this.y += (this.targetY - this.y) / 4;
               }
               return;
            case 3:
               this.runAttack();
               return;
            case 5:
               this.frameTimer = 0;
               this.process();
               return;
            case 6:
               // Gravity: velocityY grows by one each tick. On reaching count the unit lands and
               // switches to walking (phase 5).
               this.frameTimer = 0;
               ++this.velocityY;
               this.y += this.velocityY;
               if (this.y >= this.count) {
                  this.y = this.count;
                  this.velocityY = 0;
                  this.phase = 5;
                  return;
               }
               break;
            case 7:
               return;
            default:
               return;
         }
      }
   }

   public final void update3() {
   }

   /**
    * Enters the attack phase facing the target. If the target is closer than twice halfWidth
    * horizontally and twice token vertically, the unit snaps one halfWidth beside it with
    * moveState 0; otherwise moveState is 1.
    */
   public final void engageUnit(Unit target) {
      this.target = target;
      this.velocityY = 0;
      this.velocityX = 0;
      this.phase = 3;
      this.frameIndex = 0;
      this.direction = target.x > this.x ? 1 : -1;
      int otherX = target.x;
      int otherY = target.y;
      if (MathUtil.abs(otherX - this.x) < this.halfWidth << 1 && MathUtil.abs(otherY - this.y) < this.token << 1) {
         if (this.x < otherX) {
            this.x = otherX - this.halfWidth;
         } else {
            this.x = otherX + this.halfWidth;
         }

         this.moveState = 0;
         return;
      }

      this.moveState = 1;
   }

   final boolean isValidSquare() {
      // True only for keys 58 to 65, 67 and 68; the constructor sets 71.
      if (this.key >= 58 && this.key <= 65 || this.key == 67 || this.key == 68) {
         return true;
      }
      return false;
   }

   /**
    * runAttack reads targets[0] and damages[i] for every target, so targets must be non-empty and
    * damages at least as long.
    */
   public final void configure(Unit[] targets, int[] damages, byte type) {
      this.array = targets;
      this.intArray = damages;
      this.index = type;
      this.phase = 3;
      this.frameIndex = 0;
   }

   public final void runAttack() {
      // The check on the last entry happens before setTable, so the phase returns to 2 on the same
      // tick the index wraps to 0.
      if (this.index == 3) {
         if (this.frameIndex == this.row.length - 1) {
            this.phase = 2;
         }

         this.direction = this.x < this.array[0].x ? 1 : -1;
         this.setTable(this.row);
         this.x += (this.array[0].x - this.x) / 4;
         this.y += (this.array[0].y - this.y) / 4;
         // Keeps the idle phase from pulling the unit back to where the attack started; targetY is
         // left unchanged.
         this.targetX = this.x;
         if (this.frameIndex == 8) {
            for (int i = 0; i < this.array.length; ++i) {
               this.array[i].hit(this.intArray[i], 0.0D, false, false);
               Effects.spawn(102, this.array[i].x, this.array[i].y, 1);
            }
         }
      }

      if (this.index == 4) {
         // Style 4 only turns toward the first target and does not move.
         if (this.frameIndex == this.castFrames.length - 1) {
            this.phase = 2;
         }

         this.direction = this.x < this.array[0].x ? 1 : -1;
         this.setTable(this.castFrames);
         if (this.frameIndex == 8) {
            for (int i = 0; i < this.array.length; ++i) {
               this.array[i].hit(this.intArray[i], 0.0D, false, false);
               Effects.spawn(102, this.array[i].x, this.array[i].y, 1);
            }
         }
      }
   }

   public final void process() {
      this.setTable(this.moveFrames);
      // Two pixels per tick. From x 10 toward 15: 12, 14, then 16, which is within 1 of 15, so x
      // snaps to 15 and the phase returns to 2.
      this.x += this.x < this.targetX ? 2 : -2;
      this.y = this.targetY;
      this.direction = this.x < this.targetX ? 1 : -1;
      if (MathUtil.abs(this.x - this.targetX) <= 1) {
         this.x = this.targetX;
         this.phase = 2;
      }
   }

   public final boolean isOnScreen() {
      if (this.x < GameScreen5.cameraX) {
         return false;
      }
      if (this.x > GameScreen5.cameraX + GameScreen5.viewWidth) {
         return false;
      }
      if (this.y < GameScreen5.cameraY) {
         return false;
      }
      // Allows 30 extra pixels below the view; a phase-0 unit never counts as on screen.
      if (this.y > GameScreen5.cameraY + GameScreen5.viewHeight + 30) {
         return false;
      }
      if (this.phase != 0) {
         return true;
      }
      return false;
   }

   public final boolean hasTile() {
      if (this.phase != 0) {
         return true;
      }
      return false;
   }

   public final boolean isAlive() {
      if (!this.keepAlive && this.hp <= 0) {
         return false;
      }
      return true;
   }

   public final void render(Canvas2 g) {
      if (box != null && !this.removeFromArray) {
         // A frozen unit is drawn at frozenX/frozenY with no marker and no health bar.
         if (this.frozen) {
            if (!this.tileMode) {
               box.renderAtOrigin(g, this.frame, this.frozenX, this.frozenY, this.direction == 1 ? 0 : 1, 2);
               return;
            }

            Renderer.drawTileAt(g, this.originalName, this.frozenX, this.frozenY, this.direction == 1 ? 0 : 2, 33);
            return;
         }

         if (this.fading && this.phase != 0) {
            g.drawImage(bgImage, this.limit2, this.count, Anchor.CENTER);
            // Resets the clip to the view, widened by mapSpeed above and below, so the shifted
            // sprite is not cut off.
            g.setClip(GameScreen5.cameraX, GameScreen5.cameraY - main.GameRegistry.mapSpeed, GameScreen5.viewWidth, GameScreen5.viewHeight + 2 * main.GameRegistry.mapSpeed);
         }

         g.translate(0, main.GameRegistry.mapSpeed);
         if (!this.tileMode) {
            box.renderAtOrigin(g, this.frame, this.x, this.y, this.direction == 1 ? 0 : 1, 2);
         } else {
            Renderer.drawTileAt(g, this.originalName, this.x, this.y - 9, this.direction == 1 ? 0 : 2, 33);
         }

         // Undoes the shift so the health bar is drawn at the unshifted position.
         g.translate(0, -main.GameRegistry.mapSpeed);
         int barWidth = Canvas2.imageWidth(healthBar);
         int barHeight = Canvas2.imageHeight(healthBar);
         int firstWidth = barWidth;
         int left = this.x - barWidth;
         int top = this.y - this.token - 5;
         int fullWidth;
         int secondWidth;
         // the bar is two images wide; the second half fills only past 50 percent
         if ((fullWidth = (barWidth << 1) * this.healthPercent / 100) > barWidth) {
            if ((secondWidth = fullWidth - barWidth) <= 0) {
               secondWidth = 0;
            }
         } else {
            firstWidth = fullWidth;
            secondWidth = 0;
         }

         g.drawImage(Camera.barFrame, left, top, 20);
         g.drawImage(Camera.barFrame, left + barWidth, top, 20);
         g.drawRegion(healthBar, 0, 0, firstWidth, barHeight, 0, left, top, 20);
         g.drawRegion(healthBar, 0, 0, secondWidth, barHeight, 0, left + barWidth, top, 20);
      }
   }

   public final void knockBack() {
      // Zeroes both scales, then launches upward at 3 and backward, opposite to the facing
      // direction, in phase 1.
      this.scaleX = 0.0D;
      this.scaleY = 0.0D;
      this.phase = 1;
      this.velocityY = -3;
      this.velocityX = -this.direction;
      this.moveState = 0;
   }

   public final void engageCell(Cell other) {
      // Same placement rule as engageUnit, but it clears target instead of storing the cell.
      this.target = null;
      this.velocityY = 0;
      this.velocityX = 0;
      this.phase = 3;
      this.frameIndex = 0;
      this.direction = other.x > this.x ? 1 : -1;
      int otherX = other.x;
      int otherY = other.y;
      if (MathUtil.abs(otherX - this.x) < this.halfWidth << 1 && MathUtil.abs(otherY - this.y) < this.token << 1) {
         if (this.x < otherX) {
            this.x = otherX - this.halfWidth;
         } else {
            this.x = otherX + this.halfWidth;
         }

         this.moveState = 0;
         return;
      }

      this.moveState = 1;
   }

   public final int getBoundX() {
      return this.x;
   }

   public final int getBoundY() {
      // The bounds are a 40 by 40 box whose left edge is x and whose bottom is y.
      return this.y - 40;
   }

   public final int getBoundWidth() {
      return 40;
   }

   public final int getBoundHeight() {
      return 40;
   }

   public final void stopMoving() {
      // Only cancels a walk (phase 5); every other phase is left as it is.
      if (this.phase == 5) {
         this.phase = 2;
         this.moveState = 0;
         this.velocityX = 0;
         this.velocityY = 0;
      }
   }

   public final boolean isIdle() {
      if (this.phase != 0 && this.phase != 1) {
         return false;
      }
      return true;
   }

   public final void clearHitTimer() {
      if (this.hitTimer != 0) {
         this.hitTimer = 0;
      }
   }

   public final void clearFlagOne() {
   }

   public final void advance2() {
   }

   public final void walkTo(short destinationX) {
      this.targetX = destinationX;
      // process walks toward destinationX and snaps y to targetY each tick.
      this.phase = 5;
   }
}
