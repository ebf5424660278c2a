/*
 * Shows a timed message panel near the top-right of the screen with a seconds counter, and removes
 * itself from the game screen when the counter runs out. initialize must run first: it stores the
 * message, sets up both menu renderers and starts the clock. update then places the panel and the
 * host button for the current screen width and counts down one second at a time. draw paints the
 * panel, the message, and either the host button with a bare number (touch screens) or a text
 * label.
 */
package unnamed;

public final class CountdownOverlay implements EventSink
{
   public MenuRenderer host;
   private MenuRenderer context;
   private String[] messages;
   private int positionX;
   private int animationPhase;
   /**
    * Panel width in pixels; the message text gets this minus 10 for its margins.
    */
   private int spacing = 120;
   private int lineHeight;
   private int secondsLeft;
   private long lastTickTime;
   private long lastFrameTime;

   /**
    * Both renderers take the cursor images, but both are sized from the host's normal icon.
    */
   public final void initialize(String message, MenuRenderer host, MenuRenderer context)
   {
      this.messages = new String[] { message };
      this.lineHeight = 29;
      this.host = host;
      this.context = context;
      this.host.iconNormal = this.context.iconNormal = GameScreen5.cursorImage;
      this.host.iconFocused = this.context.iconFocused = GameScreen5.focusedCursorImage;
      this.host.width = Canvas2.imageWidth(host.iconNormal);
      this.context.width = Canvas2.imageWidth(host.iconNormal);
      this.host.height = Canvas2.imageHeight(host.iconNormal);
      this.context.height = Canvas2.imageHeight(host.iconNormal);
      this.lastTickTime = System.currentTimeMillis();
      // Allows about one second per three characters: a 60-character message gives 20 seconds,
      // while a 30-character one gives 10, which is raised to 15.
      this.secondsLeft = this.messages[0].length() / 3;
      if (this.secondsLeft < 15)
      {
         this.secondsLeft = 15;
      }
      TextRenderer.init();
   }

   public final void draw(Canvas2 canvas)
   {
      // Without a touch screen the panel is 10 pixels taller, leaving room for the label drawn at
      // its bottom edge.
      DrawUtil.drawPanel(
         canvas, 
         this.positionX, this.animationPhase, this.spacing, this.lineHeight + (!main.GameRegistry.touchScreen ? 10 : 0), 
         16777215, false );
      if (this.messages != null)
      {
         TextRenderer.drawText(
            canvas, 
            this.messages[0], 
            this.positionX + 5, this.animationPhase + this.lineHeight / 2 - (main.GameRegistry.touchScreen ? 4 : 6), this.spacing - 10, this.lineHeight,
            TextRenderer2.font );
         // On touch screens the count is drawn under the host button, and the text label is
         // skipped.
         if (main.GameRegistry.touchScreen)
         {
            this.host.paint(canvas);
            TextRenderer2.textPainter.drawText(
               canvas, 
               String.valueOf(this.secondsLeft), 
               this.host.posX + this.host.width / 2, this.host.options + this.host.height + 5, 2, TextRenderer2.textAlign );
            return;
         }
         if (TextInputScreen.shiftPending)
         {
            TextRenderer2.textRenderer.drawText(
               canvas, 
               new StringBuffer().append(StringConstants.countdownPrefix).append(this.secondsLeft).append(
               StringDecoder.decode("")).toString(), 
               this.positionX + this.spacing / 2, this.animationPhase + this.lineHeight, 2 );
            return;
         }
         TextRenderer2.textRenderer.drawText(
            canvas, 
            new StringBuffer().append(StringConstants.countdownLabel).append(this.secondsLeft).append(
            StringDecoder.decode("")).toString(), 
            this.positionX + this.spacing / 2, this.animationPhase + this.lineHeight, 2 );
      }
   }

   public final void update()
   {
      if (this.messages != null)
      {
         // A screen wider than 325 pixels moves the panel 50 pixels further left and up to y 5: at
         // width 400, x becomes 225.
         this.positionX = main.GameRegistry.screenWidth - 5 - this.spacing;
         this.animationPhase = 45;
         if (main.GameRegistry.screenWidth - 50 > 155 + this.spacing)
         {
            this.positionX = main.GameRegistry.screenWidth - 55 - this.spacing;
            this.animationPhase = 5;
         }
         // Keeps the host button 35 pixels left of the panel and level with its top.
         this.host.posX = this.positionX - 35;
         this.host.options = this.animationPhase;
         this.lastFrameTime = System.currentTimeMillis();
         new StringBuffer().append(StringDecoder.decode("")).append(
         this.lastFrameTime - this.lastTickTime);
         MathUtil.reservedHookB();
         // At most one second is taken per call, and the clock restarts from now.
         if (this.lastFrameTime - this.lastTickTime >= 1000L)
         {
            this.lastTickTime = System.currentTimeMillis();
            this.secondsLeft--;
         }
         // The check is for exactly zero, so reaching it clears the game screen's countdownBox
         // field.
         if (this.secondsLeft == 0)
         {
            GameScreen5.getInstance().countdownBox = null;
         }
      }
   }

   /**
    * All events are ignored.
    */
   public final void dispatch(int code, Object payload)
   {
   }
}
