/*
 * Each test types a console command at the loopback server from Emulator.server(), waits until
 * GameRegistry.currentScreen or another static field holds what the server's reply opened, acts on
 * it with keys, taps or setters, and uses Emulator.said to check the line the server prints for
 * what the client sent back. The @Before method connects once for the whole class and waits for
 * the server's entry list. Then it puts the game screen up through TaskQueue. The @After method
 * does the same again and then restores the screen that was current before the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;
import main.GameRegistry;

/** The screens and boxes the server opens: the stand-in sends them on typed commands, the client shows and runs them. */
public class ScreensFromServerTest {

    /**
     * Static because JUnit builds a new instance for each test, so only the first test of the
     * class in this JVM connects, and later tests reuse that session.
     */
    private static boolean connected;
    /**
     * The screen that was current when the test began; backToTheScreenBefore puts it back.
     */
    private BaseScreen before;
    private GameScreen2 canvas;

    @Before
    public void onTheGameScreenConnected() throws Exception {
        Emulator.start();
        final int port = Emulator.server();
        if (!connected) {
            // a session of this class's own with the stand-in (the tests before may have closed theirs)
            connected = true;
            // Cleared so that the wait below can only succeed on a list received after this
            // connect, not on one left by an earlier test.
            AppBootstrap.entryNames = null;
            GameRegistry.connect("localhost", port);
            EntryStore.load();
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return AppBootstrap.entryNames != null
                            && Arrays.asList(AppBootstrap.entryNames).contains("127.0.0.1:" + port);
                }
            });
        }
        // Assumes Emulator.start has left a GameScreen2 as GameRegistry.screen; the cast fails
        // otherwise.
        canvas = (GameScreen2) GameRegistry.screen;
        before = GameRegistry.currentScreen;
        showGameScreen();
    }

    @After
    public void backToTheScreenBefore() throws Exception {
        showGameScreen();
        // Set directly after the reset has shown the game screen, so the next test's before is the
        // screen this test started from.
        GameRegistry.currentScreen = before;
    }

    private static void showGameScreen() throws InterruptedException {
        // The reset is queued as a Step instead of being called on the test thread, so the wait
        // below is needed before the screen can be checked.
        TaskQueue.enqueue(new Step() {
            public void run() {
                GameScreen5.getInstance().reset();
            }
        });
        screenIs(GameScreen5.class);
    }

    private static void screenIs(final Class screen) throws InterruptedException {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // isInstance also accepts subclasses of the class asked for.
                return screen.isInstance(GameRegistry.currentScreen);
            }
        });
    }

    /** A tap on the screen at (x, y), and a few frames for the loop to act on it. */
    private void tap(int x, int y) throws InterruptedException {
        // The tick count is taken first, and the wait below needs three more ticks so the loop has
        // handled the press and the release.
        final int ticks = GameRegistry.tickCount;
        // Coordinates are given in game units and scaled to canvas pixels. For example, with
        // Canvas2.scale 2, tap(10, 20) presses at (20, 40).
        canvas.pointerPressed(x * Canvas2.scale, y * Canvas2.scale);
        canvas.pointerReleased(x * Canvas2.scale, y * Canvas2.scale);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameRegistry.tickCount > ticks + 2;
            }
        });
    }

    @Test
    public void theTransitionScreenEndsSendingItsEndAndTheGameScreenReturns() throws Exception {
        // The server writes type 50 with byte 1, shorts 0 and 5, and int 0 (no fourth word). The
        // short 5 is read back as offsetY.
        Emulator.type("intro 1 0 5");
        screenIs(IntroScreen.class);
        assertEquals(1, IntroScreen.getInstance().mode);
        assertEquals(5, IntroScreen.getInstance().offsetY);
        // When the screen ends, the client sends type -105, and the server prints this line for
        // it.
        Emulator.said("ServerStub: the transition screen ended");
        screenIs(GameScreen5.class);
    }

    @Test
    public void theFormShowsTheMessageForAnEmptyFieldAndSendsTheFilledFields() throws Exception {
        // Type 51 carries the field count 2 and the text "Your name", so the form is expected to
        // hold two options.
        Emulator.type("dialog 2 Your name");
        screenIs(DialogScreen.class);
        DialogScreen form = DialogScreen.getInstance();
        assertEquals(2, form.options.length);
        // a keypad key types its own character: its multi-tap letters are hidden texts
        boolean shift = TextInputScreen.shiftPending;
        TextInputScreen.shiftPending = false;
        form.options[0].handleKey(javax.microedition.lcdui.Canvas.KEY_NUM2);
        TextInputScreen.shiftPending = shift;
        assertEquals("2", form.options[0].getText());
        form.options[0].setText("first");
        // Cleared first so that the check after the press sees only the message this press queued.
        TextPopup.messageQueued = false;
        // Key -7 submits. With the second field still empty, the form stays current and queues a
        // message instead of sending.
        Emulator.press(canvas, -7);
        assertTrue(TextPopup.messageQueued);
        assertSame(form, GameRegistry.currentScreen);
        form.options[1].setText("second");
        Emulator.press(canvas, -7);
        // Both fields go out as type 35: a byte count and then one UTF string per field, which the
        // server prints in brackets.
        Emulator.said("ServerStub: form fields [first] [second]");
        screenIs(GameScreen5.class);
    }

    @Test
    public void theSelectionPanelSendsTheChosenItem() throws Exception {
        // The server takes three words per item (id, name, count), so seven words give two items:
        // 4711 and 4712.
        Emulator.type("select 4711 apple 3 4712 pear 5");
        screenIs(MenuScreen3.class);
        assertEquals(2, MenuScreen3.menuItems.length);
        assertEquals(4712, MenuScreen3.menuItems[1].itemId);
        // the panel's first button, at the bottom of its box
        int w = GameRegistry.screenWidth;
        int h = GameRegistry.screenHeight;
        // The box is taken as 300 by 200, centred, and the tap lands 5 pixels inside the 160 by 30
        // area at its lower right. For example, with a 240 by 320 screen this gives x = 120 - 150
        // + 140 + 5 = 115 and y = 160 - 100 + 170 + 5 = 235.
        tap(w / 2 - 150 + 300 - 160 + 5, h / 2 - 100 + 200 - 30 + 5);
        Emulator.said("ServerStub: chosen item 4711");
        screenIs(GameScreen5.class);
    }

    @Test
    public void aSpeechLineRunsDownAndItsReplyButtonOpensTheEntryBoxWhoseTextIsHandedOn() throws Exception {
        // The speech command writes the text, the byte 3 and the player's kind as the speaker, so
        // the line is expected to be owned by Builder.player.
        Emulator.type("speech " + Builder.player.kind + " 3 hello there");
        final ScrollingMessagePanel log = GameScreen5.messagePanel;
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return log.currentMessage != null && log.currentMessage.owner == Builder.player;
            }
        });
        final Entry said = log.currentMessage;
        assertEquals("hello there", said.label);
        // This waits until the entry's width is below its index, which the test takes as the line
        // having run down and its reply button being present.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return said.width < said.index;
            }
        });
        MenuRenderer reply = GameScreen5.getInstance().actionButton;
        assertNotNull(reply);
        // Tapped 2 units inside the corner given by posX and options.
        tap(reply.posX + 2, reply.options + 2);
        MenuScreen4 box = MenuScreen4.getInstance();
        assertTrue(box.pendingDraw);
        Display display = Display.getDisplay(GameMidlet.instance);
        if (GameRegistry.touchScreen) {
            // a touch screen types in the device's own text box; its cancel gives the canvas back
            assertTrue(display.getCurrent() instanceof TextBox);
            display.setCurrent(canvas);
        }
        // a letter, then '-' twice: the second turns the first into '_' (the multi-tap table)
        Emulator.press(canvas, 'a');
        Emulator.press(canvas, '-');
        Emulator.press(canvas, '-');
        assertEquals("a_", box.form.getText());
        // Key -6 submits the box. The box is expected to close and its text to become the last
        // entry queued on the message log.
        Emulator.press(canvas, -6);
        assertFalse(box.pendingDraw);
        assertEquals("a_", ((Entry) log.messageQueue.lastElement()).label);
    }

    @Test
    public void aSpeechLineThatIsNotTimedPaintsItsEmptyBar() throws Exception {
        // Saved here and put back after painting, so whatever paint does to the game screen's
        // actionButton does not reach later tests.
        MenuRenderer reply = GameScreen5.getInstance().actionButton;
        ScrollingMessagePanel panel = new ScrollingMessagePanel();
        // A time of 0 makes the line untimed, so its bar should show only its ground.
        panel.enqueue("not timed", 0, Builder.player, false);
        Image screen = Image.createImage(176, 220);
        // Painted at x 88, half of the 176-pixel width, and y 194, near the bottom of the
        // 220-pixel image.
        panel.paint(new Canvas2(screen.getGraphics()), 88, 194, 0);
        GameScreen5.getInstance().actionButton = reply;
        int[] pixels = new int[176 * 220];
        screen.getRGB(pixels, 0, 176, 0, 0, 176, 220);
        // the bar's ground, two pixels high, and none of its run (the time left)
        int ground = 0;
        for (int i = 0; i < pixels.length; i++) {
            // The mask drops alpha so only the colour is compared. Every pixel is checked for the
            // run colour, and the ground colour is counted.
            ground += (pixels[i] & 0xFFFFFF) == 4465169 ? 1 : 0;
            assertTrue((pixels[i] & 0xFFFFFF) != 43758);
        }
        // The bar is two rows of boxWidth + 25 pixels each. For example, a boxWidth of 100 gives 2
        // × 125 = 250 ground pixels.
        assertEquals(2 * (panel.boxWidth + 25), ground);
    }

    @Test
    public void aNoticeIsKeptDrawnAndCountedAndTheRefreshSendsTheDueOnes() throws Exception {
        // The words are owner 991, then 1, 1, 3 and 57, then the text "a notice", which the server
        // writes twice. The owner id goes out as the int after the 57.
        Emulator.type("notice 991 1 1 3 57 a notice");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return NoticeOverlay.items.size() > 0 && ((NoticeOverlay) NoticeOverlay.items.lastElement()).ownerId == 991;
            }
        });
        NoticeOverlay notice = (NoticeOverlay) NoticeOverlay.items.lastElement();
        assertEquals("a notice", notice.segments[0]);
        // the five minutes are over: the in-game screen's frame sends the refresh and the due notice
        java.lang.reflect.Field lastCheck = ExpiryGuard.class.getDeclaredField("lastCheck");
        lastCheck.setAccessible(true);
        lastCheck.setLong(null, 0L);
        Emulator.said("ServerStub: refresh 1 [] -1");
        Emulator.said("ServerStub: notice due 991");
        assertFalse(ExpiryGuard.isExpired());
        // an hour and a day read as one of the next unit (units are hidden texts)
        assertEquals("10", TimeUtils.formatCompactDuration(3600));
        assertEquals("10", TimeUtils.formatCompactDuration(86400));
        // Removed so the notice list does not carry this entry into other tests.
        NoticeOverlay.items.removeElement(notice);
    }

    @Test
    public void theCountdownQuestionClosesWhenItsTimeRunsOut() throws Exception {
        Emulator.type("countdown are you there");
        final GameScreen5 game = GameScreen5.getInstance();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return game.countdownBox != null;
            }
        });
        assertNotNull(game.countdownBox.host);
        // Polls for at most 20 seconds instead of using Emulator.waitFor, so a box that never
        // closes ends in the null check below.
        long end = System.currentTimeMillis() + 20000;
        while (game.countdownBox != null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertNull(game.countdownBox);
    }

    @Test
    public void listedCodesAreRegisteredOnceEach() throws Exception {
        // Type 56 carries a count of 2 and then an id and title for each code. The server prints
        // the byte the client sends back for each registration, and 92 is the last one.
        Emulator.type("codes 91 92");
        Emulator.said("ServerStub: code registered 92");
        assertTrue(CodeEntry.containsCode(91));
        assertEquals("code 91", CodeEntry.findByCode((short) 91).title);
        // The count is taken after 91 and 92 are in. The second list repeats 91 and adds 93, so
        // exactly one more entry shows that 91 was not registered twice.
        int count = CodeEntry.entries.size();
        Emulator.type("codes 91 93");
        Emulator.said("ServerStub: code registered 93");
        assertEquals(count + 1, CodeEntry.entries.size());
    }
}
