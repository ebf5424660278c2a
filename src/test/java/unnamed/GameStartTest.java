package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import main.GameMidlet;
import main.GameRegistry;

/** The MIDlet started as MicroEmulator starts it: its loop, the chooser's keys, and the exit. */
public class GameStartTest {

    @Test
    public void keysOnTheChooserOpenTheGameScreenAndExitStopsTheLoop() throws Exception {
        Emulator.start();
        assertTrue(GameRegistry.screen instanceof GameScreen2);
        assertTrue(GameRegistry.currentScreen instanceof GameScreen4);
        final int ticks = GameRegistry.tickCount;
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameRegistry.tickCount > ticks + 10;
            }
        });

        AppBootstrap.entryNames = new String[] {"first", "second"};
        AppBootstrap.byteBuffer = new byte[] {1, 0};
        final GameScreen2 canvas = (GameScreen2) GameRegistry.screen;
        // fire on the first tab lists the entries whose flag is 0; fire again chooses the one selected
        Emulator.press(canvas, Canvas.KEY_NUM5);
        Emulator.press(canvas, Canvas.KEY_NUM5);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameRegistry.currentScreen == GameRegistry.navigator;
            }
        });
        assertEquals(1, AppBootstrap.columnCount);

        GameMidlet.instance.exitGame();
        assertFalse(GameCanvas.running);
        Thread.sleep(200);
        int stopped = GameRegistry.tickCount;
        Thread.sleep(200);
        assertEquals(stopped, GameRegistry.tickCount);
        // the other tests go on with a running loop
        new Thread(new GameRegistry()).start();
    }
}
