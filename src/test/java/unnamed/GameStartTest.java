package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import org.microemu.MIDletBridge;

import main.GameMidlet;
import main.GameRegistry;

/** The MIDlet started as MicroEmulator starts it: its loop, the chooser's keys, and the game menu's exit. */
public class GameStartTest {

    @Test
    public void keysOnTheChooserOpenTheGameScreenAndItsMenusExitLineEndsTheMidlet() throws Exception {
        Emulator.start();
        assertTrue(GameRegistry.screen instanceof GameScreen2);
        assertTrue(GameRegistry.currentScreen instanceof GameScreen4);
        // More than ten further ticks show that the loop keeps running after start, not merely
        // that it has begun.
        final int ticks = GameRegistry.tickCount;
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameRegistry.tickCount > ticks + 10;
            }
        });

        final GameScreen2 canvas = (GameScreen2) GameRegistry.screen;
        // a tab with none of the entries lists nothing, and fire on the empty list leaves the loop running
        AppBootstrap.entryNames = new String[] {"first"};
        // entryNames and byteBuffer are parallel, one flag byte per name. A lone entry flagged 1
        // leaves no entry with flag 0, so the tab lists nothing.
        AppBootstrap.byteBuffer = new byte[] {1};
        Emulator.press(canvas, Canvas.KEY_NUM5);
        Emulator.press(canvas, Canvas.KEY_NUM5);
        Emulator.press(canvas, Canvas.KEY_NUM5);
        // Puts the chooser back in its starting state, so that the next two fire presses start
        // from the first tab again.
        GameRegistry.currentScreen.reset();

        AppBootstrap.entryNames = new String[] {"first", "second"};
        // Only "second" carries flag 0, so it is the one entry listed, and the second fire chooses
        // it.
        AppBootstrap.byteBuffer = new byte[] {1, 0};
        // fire on the first tab lists the entries whose flag is 0; fire again chooses the one selected
        Emulator.press(canvas, Canvas.KEY_NUM5);
        Emulator.press(canvas, Canvas.KEY_NUM5);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameRegistry.currentScreen == GameRegistry.navigator;
            }
        });
        assertEquals(1, AppBootstrap.columnCount);

        // the game menu on the right soft key; its ninth line, the last without the server's, is the exit
        Emulator.press(canvas, -7);
        assertTrue(GameRegistry.menu.isOpen());
        // Eight presses of 8 move the selection from the first line down to the ninth.
        for (int i = 0; i < 8; i++) {
            Emulator.press(canvas, Canvas.KEY_NUM8);
        }
        assertNotNull(MIDletBridge.getMIDletContext(GameMidlet.instance));
        // fire: the loop runs the line and stops, so no frames are awaited (this JVM's tests end here)
        canvas.keyPressed(Canvas.KEY_NUM5);
        canvas.keyReleased(Canvas.KEY_NUM5);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !GameCanvas.running;
            }
        });
        // The first pause lets a tick already under way finish. Equal counts 200 ms apart then
        // show that no tick ran once running went false.
        Thread.sleep(200);
        int stopped = GameRegistry.tickCount;
        Thread.sleep(200);
        assertEquals(stopped, GameRegistry.tickCount);
        // the emulator has let the MIDlet go (notifyDestroyed)
        assertNull(MIDletBridge.getMIDletContext(GameMidlet.instance));
    }
}
