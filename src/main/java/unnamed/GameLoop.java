/*
 * Per-frame input, update and render steps for an overlay with a menu tab drawn at the left edge,
 * halfway down the screen. Key code 120 or a tap on that tab opens the menu through
 * MenuBuilder.handleKey(). Update runs the timeout handling first and then ticks several
 * subsystems in a fixed order.
 */
package unnamed;

public final class GameLoop {

    public static void processInput() {
        switch (main.GameRegistry.keyCode) {
            case 120:
                MenuBuilder.handleKey();
                break;
        }
        CommandDispatcher.refreshItems();
        // The hit box uses the same x 0, y screenHeight / 2 and image size that render() uses to
        // draw the tab, so it matches what the user sees.
        if (main.GameRegistry.isPointInRect(0,
                main.GameRegistry.screenHeight / 2, Resources.menuTabImage.getWidth(), Resources.menuTabImage.getHeight())
                && main.GameRegistry.pointerReleased && main.GameRegistry.pointerTap) {
            MenuBuilder.handleKey();
            // Clearing pointer events here stops the same tap from being handled again later.
            main.GameRegistry.clearPointerEvents();
        }
    }

    public static void update() {
        // When checkTimeout() reports true, both timeout flags are reset; startTimeout() below
        // then runs on every update either way.
        if (Config4.checkTimeout()) {
            Resources.timeoutPending = false;
            Resources.timeoutShown = false;
        }
        Config4.startTimeout();
        QueueFlushHelper.refresh();
        Helper.update();
        ClockTicker.update();
        TimerOverlay.update();
        CommandDispatcher.flushPending();
        GameScreen5.messagePanel.tick();
    }

    public static void render(Canvas2 q) {
        TimerOverlay.render(q);
        CommandDispatcher.render(q);
        q.drawImage(Resources.menuTabImage, 0, main.GameRegistry.screenHeight / 2, 0);
    }
}
