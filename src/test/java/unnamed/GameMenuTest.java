package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

import main.GameRegistry;

/** The game menu on the in-game screen's right soft key, and the screens its lines open. */
public class GameMenuTest {

    /**
     * Key codes sent for the left and right soft keys.
     */
    private static final int LEFT = -6;
    private static final int RIGHT = -7;

    /** The screen that was current before the test. */
    private BaseScreen before;

    /** Connects to the stand-in (unless connected), shows the in-game screen and returns the canvas. */
    private GameScreen2 inGame() throws Exception {
        Emulator.start();
        before = GameRegistry.currentScreen;
        int port = Emulator.server();
        // ciphered marks a finished handshake, so a session left by an earlier test is reused.
        if (!Controller.getInstance().ciphered) {
            GameRegistry.connect("localhost", port);
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return Controller.getInstance().ciphered;
                }
            });
        }
        // as choosing an entry does
        GameScreen5.loadData();
        GameScreen5.getInstance().reset();
        return (GameScreen2) GameRegistry.screen;
    }

    @After
    public void restore() {
        // Closes the prompt and the menu first, then shows the screen saved in inGame.
        ResetUtil.reset(MenuScreen4.getInstance());
        GameRegistry.menu.close();
        before.reset();
    }

    /** Opens the game menu with the right soft key and chooses its line (counted from 0). */
    private static void choose(GameScreen2 canvas, int line) throws Exception {
        Emulator.press(canvas, RIGHT);
        assertTrue(GameRegistry.menu.isOpen());
        for (int i = 0; i < line; i++) {
            // Each 8 moves the selection down one line; 5 then chooses it.
            Emulator.press(canvas, Canvas.KEY_NUM8);
        }
        Emulator.press(canvas, Canvas.KEY_NUM5);
    }

    private static void type(GameScreen2 canvas, String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            // Each character is sent as its own key code.
            Emulator.press(canvas, text.charAt(i));
        }
    }

    @Test
    public void theServersValuesAddTheirLinesAndTheDebugLineOpensTheLink() throws Exception {
        GameScreen2 canvas = inGame();
        // Turns verbose on; the wait below makes sure the message was handled before choosing a
        // line.
        Emulator.type("menu 2 1 1");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Settings2.verbose;
            }
        });
        final Vector requests = new Vector();
        // Collects only log messages mentioning "URL"; opening the link must log exactly one.
        LoggerAppender device = new LoggerAppender() {
            public void append(LoggingEvent event) {
                if (event.getMessage() != null && event.getMessage().indexOf("URL") >= 0) {
                    requests.addElement(event.getMessage());
                }
            }
        };
        Logger.addAppender(device);
        try {
            // the debug line stands fourth
            choose(canvas, 3);
            // the nine lines, the debug line, the in-game line (two in the queue) and the verbose line
            assertEquals(12, MenuScreen2.labels2.length);
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return requests.size() == 1;
                }
            });
        } finally {
            Logger.removeAppender(device);
            // In finally, so verbose is switched off for later tests even when a check fails.
            Emulator.type("menu 0 0 0");
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return !Settings2.verbose;
                }
            });
        }
    }

    @Test
    public void theFormSendsBothFieldsAndAnEmptyOneShowsItsMessage() throws Exception {
        GameScreen2 canvas = inGame();
        choose(canvas, 4);
        assertTrue(GameRegistry.currentScreen instanceof MenuScreen);
        // down and up again: the first field has the keys (on a touch screen no field has them at first)
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.UP));
        type(canvas, "ann");
        // Cleared just before pressing with the second field still empty, so only this press can
        // set it.
        TextPopup.messageQueued = false;
        Emulator.press(canvas, RIGHT);
        assertTrue(TextPopup.messageQueued);
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        type(canvas, "pw");
        Emulator.press(canvas, RIGHT);
        assertEquals("ServerStub: form: ann | pw", Emulator.said("ServerStub: form"));
        assertTrue(GameRegistry.currentScreen == GameScreen5.getInstance());
    }

    @Test
    public void theStatPromptRefusesWhatItsRuleRefusesAndSendsTheRest() throws Exception {
        GameScreen2 canvas = inGame();
        // the server's player message sets the stats the prompt compares against
        long stat = Builder.player.startTime;
        Builder.player.startTime = 10;
        // the third option line: tier 2, whose points must go above the player's startTime
        choose(canvas, 3);
        MenuScreen4 prompt = MenuScreen4.getInstance();
        assertTrue(prompt.pendingDraw);
        type(canvas, "8");
        Emulator.press(canvas, LEFT);
        assertTrue(prompt.pendingDraw);
        prompt.form.setText("");
        Thread.sleep(1100);
        type(canvas, "15");
        Emulator.press(canvas, LEFT);
        assertFalse(prompt.pendingDraw);
        assertEquals("ServerStub: stat points: tier 2, 5", Emulator.said("ServerStub: stat points"));
        // Not in finally, so a failed check above leaves startTime at 10.
        Builder.player.startTime = stat;
    }

    @Test
    public void chatTypedInTheBoxGoesToTheInGameScreen() throws Exception {
        GameScreen2 canvas = inGame();
        choose(canvas, 0);
        assertTrue(MenuScreen4.getInstance().pendingDraw);
        assertTrue(MenuScreen4.getInstance().handler == GameScreen5.getInstance());
        type(canvas, "hello");
        Emulator.press(canvas, LEFT);
        // The typed chat must be the newest entry in the queue.
        Object last = GameScreen5.messagePanel.messageQueue.lastElement();
        assertEquals("hello", ((Entry) last).label);
    }

    @Test
    public void theSettingsLineSwitchesASettingThatIsReadBackAtStart() throws Exception {
        GameScreen2 canvas = inGame();
        boolean before = Builder.shieldFlag;
        boolean[] others = {Builder.dirtyFlag, GameRegistry.pauseFlag, GameScreen5.dirty2};
        int layout = GameScreen5.gameState;
        choose(canvas, 6);
        assertTrue(GameRegistry.menu.isOpen());
        Emulator.press(canvas, Canvas.KEY_NUM5);
        assertEquals(!before, Builder.shieldFlag);
        // Setting the flag back in memory first means only the stored record can bring the flipped
        // value back.
        Builder.shieldFlag = before;
        Settings2.load();
        assertEquals(!before, Builder.shieldFlag);
        // the other settings share the record (their keys are hidden): put them back for the other tests
        Builder.dirtyFlag = others[0];
        GameRegistry.pauseFlag = others[1];
        GameScreen5.dirty2 = others[2];
        GameScreen5.gameState = layout;
    }
}
