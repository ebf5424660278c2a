/*
 * Shows one centred popup at a time through static state: showMessage or showPrompt queue text,
 * render draws it in a 150-pixel box while queued, and update counts frames down, calling clear at
 * zero.
 */
package unnamed;

import main.GameRegistry;

public final class TextPopup
{
    public static boolean messageQueued;

    private static String text;

    private static String subtitle;

    private static int frameCount;

    public static boolean shown;

    public static void showMessage (String message, String subtitle, int frames)
    {
        // A null message is ignored, leaving any current popup in place.
        if (message != null) {
            messageQueued = true;
            TextPopup.text = message;
            TextPopup.subtitle = subtitle;
            TextPopup.frameCount = frames;
        }
    }

    public static void showPrompt ()
    {
        // The prompt runs for 1000 frames, which keeps it within render's 4990-frame limit for
        // prompts.
        showMessage(StringConstants.prompt, null, 1000);
        shown = true;
    }

    public static void render (Canvas2 canvas)
    {
        if (messageQueued) {
            // Plain messages draw at any count; prompt-style ones draw only at 4990 frames or
            // fewer.
            if (!shown || frameCount <= 4990) {
                ControlRenderer.render(GameRegistry.screenWidth / 2 - 75, 10, 150, 55, canvas);

                if (shown) {
                    GameRegistry.drawBlinkingArrow(GameRegistry.screenWidth / 2 - TextRenderer2.font.measureText(text) / 2 - 10, 38, canvas);
                    TextRenderer2.font.drawText(canvas, text, GameRegistry.screenWidth / 2 + 5, 31, 2);
                } else {
                    if (subtitle != null) {
                        TextRenderer2.font.drawText(canvas, text, GameRegistry.screenWidth / 2, 23, 2);
                        TextRenderer2.subtitleFont.drawText(canvas, subtitle, GameRegistry.screenWidth / 2, 40, 2);
                    } else {
                        TextRenderer2.font.drawText(canvas, text, GameRegistry.screenWidth / 2, 31, 2);
                    }
                }
            }
        }
    }

    public static void update ()
    {
        // A count of zero or below never expires, so such a message stays until clear is called.
        if (frameCount > 0) {
            if (--frameCount == 0) {
                clear();
            }
        }
    }

    public static void clear ()
    {
        text = StringDecoder.decode("");
        subtitle = null;
        shown = false;
        frameCount = 0;
        messageQueued = false;
    }
}
