package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import main.GameRegistry;

/** The map from the stand-in: tile table, styles and map after the handshake, its tiles, effects, the tile cache. */
public class MapFromServerTest {

    /** Forgets the map, connects to the stand-in and waits for the world it sends after the handshake. */
    private static void receiveTheWorld() throws Exception {
        Emulator.start();
        int port = Emulator.server();
        // Both are cleared so that columns > 0 can only come from the world sent on this
        // connection, never from a map an earlier test left behind.
        TileMap.current = new TileMap();
        TileSet.tiles = null;
        GameRegistry.connect("localhost", port);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return TileMap.current.columns > 0;
            }
        });
    }

    /** The tile that the ground layer shows in the first ground cell of a column. */
    private static int groundTile(int column, int[] rowFound) {
        // The column must hold a non-zero cell. The search has no bound of its own.
        int row = 0;
        while (GameState.tileAt(column, row) == 0) {
            row++;
        }
        rowFound[0] = row;
        // The cell value indexes the entries of the map's layer-2 style. The tile index is taken
        // from that entry, not from the cell value itself.
        return GameScreen5.cellStyles[TileMap.current.layer2Style].entries[GameState.tileAt(column, row)].tileIndex;
    }

    @Test
    public void theMapIsDrawnFromTheWorldAndItsTileImagesArrive() throws Exception {
        receiveTheWorld();
        TileMap map = TileMap.current;
        assertEquals(map.columns * map.rows, TileMap.cells.length);
        assertEquals(TileSet.tileAttributes.length, TileSet.tiles.length);
        // the camera is centred on the map (on the player once it has a place), not where the chooser had put it
        Builder player = Builder.player;
        // attackMode is used as the vertical target once posX or attackMode is set. Otherwise the
        // target is half the map's height in pixels: 24 rows of 16-pixel tiles would give 192.
        int middleY = player.posX != 0 || player.attackMode != 0 ? player.attackMode : map.rows * GameState.tileSize / 2;
        // The tolerance of one pixel allows for the rounding of viewHeight / 2.
        assertTrue(Math.abs(GameScreen5.cameraY + GameScreen5.viewHeight / 2 - middleY) <= 1);

        // drawing the map over a ground cell asks for its tile; the stand-in's 24x24 image comes back
        int[] row = new int[1];
        final int tile = groundTile(3, row);
        GameScreen5.cameraX = 0;
        // The camera sits 10 pixels above the ground cell's row, so that row falls inside the
        // drawn area.
        GameScreen5.cameraY = row[0] * GameState.tileSize - 10;
        GameScreen5.getInstance().drawBackground(new Canvas2(Image.createImage(240, 320).getGraphics()));
        // The slot is filled as soon as drawing asks for it. The 24-pixel image from the server
        // replaces it later, which the wait below checks.
        assertNotNull(TileSet.tiles[tile]);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return TileSet.tiles[tile] != null && TileSet.tiles[tile].image.getWidth() == 24;
            }
        });
    }

    @Test
    public void anEffectTypedAtTheStandInPlaysThroughAndGoes() throws Exception {
        receiveTheWorld();
        // reset makes the game screen current. The previous screen is put back in finally, even
        // when a wait times out.
        BaseScreen previous = GameRegistry.currentScreen;
        GameScreen5.getInstance().reset();
        try {
            Emulator.type("effect 1 120 200");
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return EventDispatcher.pendingQueue.size() > 0;
                }
            });
            // The first wait sees the effect queued. This one sees it played through and removed.
            Emulator.waitFor(new Emulator.Condition() {
                public boolean holds() {
                    return EventDispatcher.pendingQueue.size() == 0;
                }
            });
        } finally {
            GameRegistry.currentScreen = previous;
        }
    }

    @Test
    public void theTileCacheDropsTilesThatNoLayerOfTheMapUses() throws Exception {
        receiveTheWorld();
        final int mapTile = groundTile(0, new int[1]);
        // tile 10 is the stand-in's effect tile, on no layer of the map
        final int effectTile = 10;
        TileSet.loadTile(mapTile);
        TileSet.loadTile(effectTile);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return TileSet.tiles[mapTile].image.getWidth() == 24 && TileSet.tiles[effectTile].image.getWidth() == 24;
            }
        });
        // One-element arrays carry results out of the queued step, because the anonymous class can
        // only capture final locals.
        final Tile[] left = new Tile[2];
        final boolean[] done = new boolean[1];
        TaskQueue.enqueue(new Step() {
            public void run() {
                int ticks = GameRegistry.tickCount;
                // three rounds of the trimming, which runs every 1000 ticks
                for (int round = 0; round < 3; round++) {
                    // tickCount is forced to 0 before each call so the every-1000-ticks trimming
                    // runs. The real count is restored after the three rounds.
                    GameRegistry.tickCount = 0;
                    TileSet.evictUnusedTiles();
                }
                GameRegistry.tickCount = ticks;
                left[0] = TileSet.tiles[mapTile];
                left[1] = TileSet.tiles[effectTile];
                done[0] = true;
            }
        });
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return done[0];
            }
        });
        assertNotNull(left[0]);
        assertNull(left[1]);
    }

    @Test
    public void theTileTableLeavesTheStoredEntryListAsItWas() throws Exception {
        Emulator.start();
        // one entry, as EntryStore.save writes it: short count, UTF name, byte flag
        byte[] list = {0, 1, 0, 1, 'a', 0};
        // The bytes stored before the test are kept so that finally can write them back. When
        // nothing was stored (null), the test's list stays behind.
        byte[] stored = CellStyle.loadBytes(StringDecoder.decode(""));
        // The bytes read as follows: 0,1 is a count of 1; 0,1,'a' is a UTF name of length 1, "a";
        // the last 0 is the flag.
        CellStyle.writeBytes(StringDecoder.decode(""), list);
        try {
            receiveTheWorld();
            assertArrayEquals(list, CellStyle.loadBytes(StringDecoder.decode("")));
        } finally {
            if (stored != null) {
                CellStyle.writeBytes(StringDecoder.decode(""), stored);
            }
        }
    }
}
