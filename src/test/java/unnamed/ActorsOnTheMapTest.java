/*
 * Drives the world through commands typed on the server stub's console and checks how the in-game
 * screen's frames move each kind of actor. Before each test, the emulator and server are started,
 * the current screen is cleared so no frames run, a connection is made only if none exists, and
 * slot object 70 is awaited as the sign that the world has arrived. After each test, the previous
 * screen is put back. Tests that need motion call GameScreen5.getInstance().reset() once their
 * actors are set up, then wait on conditions with Emulator.waitFor. Several remove the actors they
 * added from the shared lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.GameRegistry;

/**
 * The actors on the map, sent by the stand-in on typed commands: the items with their templates, the companion, the
 * boss, the carrier and the slot object, each updated by the in-game screen frame after frame.
 */
public class ActorsOnTheMapTest {

    private BaseScreen shown;

    /**
     * Runs before each test; Emulator.start and Emulator.server only start things the first time,
     * so later tests reuse the same MIDlet and server process.
     */
    @Before
    public void connect() throws Exception {
        Emulator.start();
        int port = Emulator.server();
        shown = GameRegistry.currentScreen;
        // no screen runs the actors until the test shows the game screen
        GameRegistry.currentScreen = null;
        // A connection left open by an earlier test is reused rather than opened a second time.
        if (!Controller.getInstance().isConnected()) {
            GameRegistry.connect("localhost", port);
        }
        // the world sent after the handshake (its last actor is the slot object 70); typed commands go out after it
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return find(Scene.slotObjects, 70) != null;
            }
        });
    }

    @After
    public void restore() {
        GameRegistry.currentScreen = shown;
    }

    /** The actor of the list with that id (an item's id, a map actor's index, a character's id), or null. */
    private static Object find(LogVector list, int id) {
        // Linear scan: the first actor whose id matches wins, so with duplicate ids the earliest
        // one is returned.
        for (int i = 0; i < list.size(); i++) {
            Object actor = list.elementAt(i);
            // Anything that is neither a RotatingSprite nor a Cell is cast to ParserContext, so a
            // list holding any other type throws ClassCastException here.
            if ((actor instanceof RotatingSprite ? ((RotatingSprite) actor).id : actor instanceof Cell ? ((Cell) actor).index
                    : ((ParserContext) actor).kind) == id) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Polls for up to ten seconds until the actor appears, then looks it up again to return it; if
     * the list changes between the two lookups, the second one can differ.
     */
    private static Object waitForActor(final LogVector list, final int id) throws Exception {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return find(list, id) != null;
            }
        });
        return find(list, id);
    }

    @Test
    public void aDroppedItemFallsFromWhereItStartsAndAPickedUpOneFliesOffAndGoes() throws Exception {
        // The template command goes out before the actors whose frameSet values the assertions
        // below read.
        Emulator.type("templates");
        Emulator.type("drop 11 1 40 40 70 100");
        Emulator.type("orbit 12 2 130 70 30");
        final RotatingSprite drop = (RotatingSprite) waitForActor(Scene.actors, 11);
        assertEquals(1, drop.frameSet.width);
        // No screen runs frames yet, so the drop is still at the starting x of 40 from its
        // command.
        assertEquals(40, drop.x);
        assertEquals(22, ((RotatingSprite) waitForActor(Scene.actors, 12)).frameSet.mode);

        // Showing the game screen starts the frames that carry the drop to the last two numbers of
        // its command, 70 and 100.
        GameScreen5.getInstance().reset();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return drop.x == 70 && drop.y == 100;
            }
        });
        // Picking item 11 up must take it off Scene.actors; the wait ends once find no longer sees
        // it there.
        Emulator.type("pickup 11 0 0");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return find(Scene.actors, 11) == null;
            }
        });
        // The drop's x reads 0 once it has gone, while orbiting actor 12 is still there and is
        // removed by hand so later tests do not meet it.
        assertEquals(0, drop.x);
        assertNotNull(find(Scene.actors, 12));
        Scene.actors.removeElement(find(Scene.actors, 12));
    }

    @Test
    public void theCompanionGetsItsSheetWalksAndAttacks() throws Exception {
        Emulator.type("companion 51 30 150");
        // The companion is found in GameWorld.cells, where find matches a Cell by its index; its x
        // is expected to be 50.
        final GameScreen6 companion = (GameScreen6) waitForActor(GameWorld.cells, 51);
        assertEquals(50, companion.x);
        // its sheet is asked for (-87) as the other sprites' are, and comes back
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return SpriteLoader.findEntry(108) != null && SpriteLoader.findEntry(108).animFrames != null;
            }
        });

        // Frames must run for the walk to happen; the wait then needs both x at 90 and phase 2.
        GameScreen5.getInstance().reset();
        Emulator.type("walk 90 51");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return companion.x == 90 && companion.phase == 2;
            }
        });
        Emulator.type("attack 3 40 150 51");
        // The attack shows as phase 3 and then phase 2 again; waiting for both in turn ensures the
        // attack ran to its end before x is checked.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return companion.phase == 3;
            }
        });
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return companion.phase == 2;
            }
        });
        assertTrue(companion.x < 90);
        // Removed so the companion does not stay in GameWorld.cells for later tests.
        GameWorld.cells.removeElement(companion);
    }

    @Test
    public void theBossTurnsToItsTargetForAGroundWaveAndBackWhenTheWaveIsDone() throws Exception {
        Emulator.type("boss 61 140 160 -1");
        // The boss is matched in Scene.bosses through ParserContext.kind in find.
        final PatternPlayer boss = (PatternPlayer) waitForActor(Scene.bosses, 61);
        assertEquals(140, boss.posX);
        // its two sheets are asked for as the other sprites' are, and come back
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                CacheEntry first = SpriteLoader.findEntry(102);
                CacheEntry second = SpriteLoader.findEntry(103);
                return first != null && first.animFrames != null && second != null && second.animFrames != null;
            }
        });
        Emulator.type("phase 0 -5 40 160 61");
        // With no frames running, the phase command alone must bring flagsDefault to -1; the
        // frames started by reset then bring it back to 1.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return boss.flagsDefault == -1;
            }
        });
        GameScreen5.getInstance().reset();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return boss.flagsDefault == 1;
            }
        });
        Scene.bosses.removeElement(boss);
    }

    @Test
    public void aDashWithNoTargetOnTheMapIsLeftOutAndTheFramesGoOn() throws Exception {
        // Boss 60 is not created in this test; it is awaited as already present in Scene.bosses.
        final PatternPlayer boss = (PatternPlayer) waitForActor(Scene.bosses, 60);
        GameScreen5.getInstance().reset();
        Emulator.type("phase 1 -5 40 160 60");
        // handled in order: once the next boss is there, the dash has been handled
        Emulator.type("boss 64 140 160 -1");
        waitForActor(Scene.bosses, 64);
        // After the dash has been handled, sixty more ticks give the frames time to act;
        // flagsDefault staying at 1 shows the dash was left out and the loop kept running.
        final int ticks = GameRegistry.tickCount;
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameRegistry.tickCount > ticks + 60;
            }
        });
        assertEquals(1, boss.flagsDefault);
        Scene.bosses.removeElement(find(Scene.bosses, 64));
    }

    @Test
    public void aNewMapTakesTheCountDownLabelOfTheOldSlotObjectAway() throws Exception {
        // The old slot object is kept by reference so the wait can tell a new object 70 from the
        // same one.
        final Object old = find(Scene.slotObjects, 70);
        Emulator.type("slots 1 3 30 0 0 1");
        Emulator.type("node 1");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return find(Scene.slotObjects, 70) != null && find(Scene.slotObjects, 70) != old;
            }
        });
        // A single countdown label remains, so the old object's label went away with it.
        assertEquals(1, Drawer.labels.size());
    }

    @Test
    public void theCarrierComesDownFrameAfterFrame() throws Exception {
        // The carrier is taken as the newest entry of Creature.allMonsters, so the list size
        // before the command marks when it has arrived.
        final int before = Creature.allMonsters.size();
        Emulator.type("carrier 1 3 90 60 0 0 0 0");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Creature.allMonsters.size() > before;
            }
        });
        final Creature carrier = (Creature) Creature.allMonsters.lastElement();
        // Before frames run, stepSize is 5; once reset starts the frames, it must grow past 60.
        assertEquals(5, carrier.stepSize);
        GameScreen5.getInstance().reset();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return carrier.stepSize > 60;
            }
        });
        Creature.allMonsters.removeElement(carrier);
    }

    @Test
    public void aSlotObjectWhoseCountDownRunsOutWithOpenSlotsSendsMinus34() throws Exception {
        // output() starts reading the server's console here, before any command, so the lines
        // those commands cause are captured.
        final java.util.Vector printed = Emulator.output();
        GameScreen5.getInstance().reset();
        // all slots filled: nothing to send
        Emulator.type("slots 3 3 0");
        final AnimatedCanvas object = (AnimatedCanvas) find(Scene.slotObjects, 70);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return object.filledCount == 3;
            }
        });
        // Half a second of frames with every slot filled; seen then marks where the lines from the
        // next step begin, so nothing printed earlier can satisfy the wait.
        Thread.sleep(500);
        final int seen = printed.size();
        Emulator.type("slots 1 3 1");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                for (int i = seen; i < printed.size(); i++) {
                    if (((String) printed.elementAt(i)).indexOf("-34 from a slot object: 2") >= 0) {
                        return true;
                    }
                }
                return false;
            }
        });
        // All slots are filled again, the state in which nothing is sent, for the tests that
        // follow.
        Emulator.type("slots 3 3 0");
    }
}
