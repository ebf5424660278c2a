package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import main.GameRegistry;

/** The player, its bag and hot-bar and the map node from the stand-in, and the tools that act on them. */
public class PlayerAndToolsTest {

    /** Connects to the stand-in unless an earlier test did, and waits for the player it sends after the handshake. */
    private static GameScreen2 world() throws Exception {
        Emulator.start();
        int port = Emulator.server();
        // Only the first test in the JVM connects. Later tests reuse the live connection and only
        // wait for the player.
        if (!Controller.getInstance().isConnected()) {
            GameRegistry.connect("localhost", port);
        }
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Three slots match the three bag items ServerStub sends. gateNames being set
                // shows that the node message has arrived too.
                return Builder.player.slots.length == 3 && GameRegistry.gateNames != null;
            }
        });
        return (GameScreen2) GameRegistry.screen;
    }

    /** Opens line `line` of the tools menu (x, then down line - 1 times, then fire). */
    private static void toolsLine(GameScreen2 canvas, int line) throws Exception {
        Emulator.press(canvas, 120);
        for (int i = 1; i < line; i++) {
            Emulator.press(canvas, Canvas.KEY_NUM8);
        }
        Emulator.press(canvas, Canvas.KEY_NUM5);
    }

    /** Types the text in the prompt that is open and submits it with the left soft button. */
    private static void submit(String text) throws Exception {
        assertTrue(MenuScreen4.getInstance().pendingDraw);
        Thread.sleep(1100);
        MenuScreen4.getInstance().form.setText(text);
        MenuScreen4.getInstance().dispatch(8000, null);
    }

    @Test
    public void anIntervalTypedInTheAutoUseMenuUsesTheHotBarItemAndItsCountDrops() throws Exception {
        GameScreen2 canvas = world();
        final RenderState first = Builder.player.slots[0];
        final int before = first.count;
        // tools line 7: the auto-use menu; its first line sets the interval of the first hot-bar item
        toolsLine(canvas, 7);
        Emulator.press(canvas, Canvas.KEY_NUM5);
        submit("1");
        // The auto-use timer is registered under the id of the item's template, not under the
        // slot.
        assertTrue(TimeoutTracker.hasPendingId(first.template.id));
        // The count drops because ServerStub takes one from the bag slot on each use and sends the
        // slot back.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return first.count < before;
            }
        });
        // its first line now stops the timer
        toolsLine(canvas, 7);
        Emulator.press(canvas, Canvas.KEY_NUM5);
        // The first line of this menu toggles the timer, so the second visit stops what the first
        // one started.
        assertFalse(TimeoutTracker.hasPendingId(first.template.id));
    }

    @Test
    public void theWatchMenuListsAnActorOnTheMapAndItsLineAddsItToTheWatchList() throws Exception {
        GameScreen2 canvas = world();
        // the companion the stand-in sends after the handshake (74, map id 50)
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameWorld.cells.size() == 1 && ((Cell) GameWorld.cells.elementAt(0)).index == 50;
            }
        });
        try {
            toolsLine(canvas, 2);
            Emulator.press(canvas, Canvas.KEY_NUM5);
            // contains compares with equals, so a new Integer(50) matches the stored entry.
            assertTrue(FlagToggleMessages.getEntries().contains(new Integer(50)));
        } finally {
            // The entry is removed in finally so that later tests see the watch list as it was
            // before.
            FlagToggleMessages.getEntries().removeElement(new Integer(50));
        }
    }

    @Test
    public void aGateStepOfTheAutoTravelPutsThePlayerOnTheNextNode() throws Exception {
        world();
        final int node = Config.currentNode;
        // ServerStub's gates are node + 1 and node + 109, both mod 110. Gate 1 is therefore the
        // node before: 1 leads to 0.
        final int next = Integer.parseInt(GameRegistry.gateNames[1]);
        // the edge PathFinder builds for gate 1 of the node
        MessageDisplay.show(new IntBundle(node, next, 4, new int[] {1}));
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Config.currentNode == next;
            }
        });
        // From node 0 the gates are 1 and 109, so gate 0 of the new node names the node just left.
        assertEquals(String.valueOf(node), GameRegistry.gateNames[0]);
    }
}
