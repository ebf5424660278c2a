/*
 * Draws and animates a two-mode intro: a solid background, two rows of bars scrolling left at
 * different speeds, and one image region moving horizontally across the screen. Each call to
 * update moves the image. In mode 0 its position follows offsetX/offsetY, and offsetX grows once
 * per elapsed second. In mode 1 it advances 2 per tick. The start button leads through dispatch to
 * a yes/no dialog, and yes sets isFinished, which speeds up bars and image. Once frameCounter
 * passes half the width plus 30, one ByteStream is sent through ByteSink's connection and
 * GameScreen5 is reset.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class IntroScreen extends BaseScreen implements EventSink {
   /**
    * Shared instance, created on the first getInstance call.
    */
   private static IntroScreen instance;
   private static Image backgroundImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
   private static Image logoImage = GameUtils.loadImageSafe(StringDecoder.decode(""));
   public byte mode;
   /**
    * Front bars move by this much per tick and back bars by half of it; it is capped at 25, or at
    * 80 once finished.
    */
   private int scrollSpeed = 5;
   private int[] snowX;
   private int[] snowY;
   private int[] rainX;
   private int[] rainY;
   private int scrollY;
   private int flakeCount = 20;
   public short offsetX;
   public short offsetY;
   public long lastSecondMillis;
   public long nowMillis;
   private boolean isFinished;
   private boolean isActivated;
   private int frameCounter;

   public IntroScreen() {
      this.snowX = new int[this.flakeCount];
      this.snowY = new int[this.flakeCount];

      for(int i = 0; i < this.flakeCount; ++i) {
         this.snowX[i] = MathUtil.randomRange(0, main.GameRegistry.screenWidth);
         // Bars start evenly spaced: with height 320 and 20 bars, rows fall at 0, 16, ..., 304.
         this.snowY[i] = i * (main.GameRegistry.screenHeight / this.flakeCount);
      }

      this.rainX = new int[this.flakeCount];
      this.rainY = new int[this.flakeCount];

      for(int i = 0; i < this.flakeCount; ++i) {
         this.rainX[i] = MathUtil.randomRange(0, main.GameRegistry.screenWidth);
         this.rainY[i] = i * (main.GameRegistry.screenHeight / this.flakeCount);
      }

   }

   public static IntroScreen getInstance() {
      if (instance == null) {
         instance = new IntroScreen();
      }

      return instance;
   }

   public final void reset() {
      this.isFinished = false;
      this.isActivated = false;
      // The start button appears only in mode 0 while the secondary Builder still has time
      // remaining.
      if (Builder.getSecondary().getRemaining() > 0L && this.mode == 0) {
         this.rightButton = new MenuRenderer(StringConstants.startLabel, this, 1, null);
      } else {
         this.rightButton = null;
      }

      // Clearing frameCounter together with isActivated lets the hand-off fire again after the
      // next reset.
      this.frameCounter = 0;
      super.reset();
   }

   public final void paint(Canvas2 g) {
      g.setColor(this.mode == 0 ? 0 : 3056895);
      g.fillRect(0, 0, main.GameRegistry.screenWidth, main.GameRegistry.screenHeight);

      for(int i = 0; i < this.flakeCount; ++i) {
         g.setColor(this.mode == 0 ? 14802654 : 11140863);
         g.fillRect(this.snowX[i], this.snowY[i], 10, 2);
      }

      if (this.mode == 0) {
         g.drawRegion(backgroundImage, 0, 0, 72, 95, Sprite.TRANS_MIRROR_ROT90, this.scrollY + this.frameCounter, main.GameRegistry.screenHeight / 2, Anchor.CENTER);
      }

      if (this.mode == 1) {
         g.drawRegion(logoImage, 0, 0, 144, 79, Sprite.TRANS_MIRROR, this.scrollY + this.frameCounter, main.GameRegistry.screenHeight / 2, Anchor.CENTER);
      }

      for(int i = 0; i < this.flakeCount; ++i) {
         g.setColor(this.mode == 0 ? 14935011 : 7536127);
         g.fillRect(this.rainX[i], this.rainY[i], 18, 3);
      }

      super.paint(g);
   }

   public final void update() {
      if (this.mode == 0) {
         if (!this.isFinished) {
            // Integer math multiplies before dividing: width 240, offsetX 3, offsetY 6 gives
            // 120*3/6 = 60.
            this.frameCounter = main.GameRegistry.screenWidth / 2 * this.offsetX / this.offsetY;
         }
      } else {
         this.frameCounter += 2;
      }

      ClockTicker.paused = false;
      // This eases scrollY toward half the width, closing about 1/8 of the gap per tick: width 240
      // from 0 gives 15.
      this.scrollY = (((main.GameRegistry.screenWidth / 2 + this.scrollY) / 2 + this.scrollY) / 2 + this.scrollY) / 2;
      if (this.mode == 1) {
         this.scrollY = 0;
      }

      for(int i = 0; i < this.flakeCount; ++i) {
         int[] positions = this.snowX;
         int[] alias = this.snowX;
         positions[i] -= this.scrollSpeed / 2;
         // A bar wraps to the right edge once it is past -20, which is beyond the widest bar of
         // 18.
         if (this.snowX[i] < -20) {
            this.snowX[i] = main.GameRegistry.screenWidth;
         }
      }

      for(int i = 0; i < this.flakeCount; ++i) {
         int[] positions = this.rainX;
         int[] alias = this.rainX;
         positions[i] -= this.scrollSpeed;
         if (this.rainX[i] < -20) {
            this.rainX[i] = main.GameRegistry.screenWidth;
         }
      }

      // The speed grows on every third tick only, by 2 instead of 1 after the dialog is confirmed.
      if (main.GameRegistry.tickCount % 3 == 0) {
         this.scrollSpeed += this.isFinished ? 2 : 1;
      }

      if (this.scrollSpeed > (this.isFinished ? 80 : 25)) {
         this.scrollSpeed = this.isFinished ? 80 : 25;
      }

      this.nowMillis = System.currentTimeMillis();
      // offsetX rises by at most one per update, when a full second has passed since
      // lastSecondMillis.
      if (this.nowMillis - this.lastSecondMillis >= 1000L) {
         ++this.offsetX;
         this.lastSecondMillis = this.nowMillis;
      }

      if (this.isFinished) {
         this.frameCounter += 3;
      }

      // isActivated limits the send and the GameScreen5 reset to one per reset of this screen.
      if (this.frameCounter >= main.GameRegistry.screenWidth / 2 + 30 && !this.isActivated) {
         this.isActivated = true;
         ByteSink sink = ByteSink.getInstance();
         ByteStream stream = null;

         try {
            stream = new ByteStream((byte)-105);
            sink.connection.send(stream);
         } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
         } finally {
            stream.close();
         }
         GameScreen5.getInstance().reset();
      }

      super.update();
   }

   public final void pause() {
      super.pause();
   }

   public final void dispatch(int action, Object data) {
      // Action 1 comes from the start button, while 2 and 3 come from the dialog's yes and no
      // items.
      if (action == 1) {
         main.GameRegistry.showDialog(StringConstants.dialogTitle, new MenuRenderer(StringConstants.yesLabel, this, 2, null), new MenuRenderer(StringConstants.noLabel, this, 3, null));
      }

      // The remaining time is checked again, so a yes given after it runs out only leaves the
      // dialog open.
      if (action == 2 && Builder.getSecondary().getRemaining() > 0L) {
         this.isFinished = true;
         main.GameRegistry.closeMenu();
         this.rightButton = null;
      }

      if (action == 3) {
         main.GameRegistry.closeMenu();
      }

   }
}
