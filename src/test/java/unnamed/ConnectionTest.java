/*
 * Checks a live session against the server stub on a loopback port. The first test connects and
 * waits for the server's address to appear in the entry list. It checks the list is stored and
 * that an overwritten record is read back, then asks for an image and a sprite and waits for both
 * to arrive and be cached. The second test aims a session at a port nothing listens on and waits
 * for its handler's reset call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import main.GameRegistry;

/** The session against the server stand-in on a loopback port: handshake, keyed stream, requests and answers. */
public class ConnectionTest {

    @Test
    public void theEntryListAndAnImageComeBackOverTheKeyedStream() throws Exception {
        Emulator.start();
        final int port = Emulator.server();
        GameRegistry.connect("localhost", port);
        EntryStore.load();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Arrays.asList(AppBootstrap.entryNames).contains("127.0.0.1:" + port);
            }
        });
        assertTrue(Controller.getInstance().isConnected());
        // the list is kept in the record store, so the next start names it to the server
        assertNotNull(CellStyle.loadBytes(StringDecoder.decode("")));
        // Overwriting the record and loading again must make the stored entry kept:1 appear in
        // entryNames.
        CellStyle.writeBytes(StringDecoder.decode(""), new byte[] {0, 1, 0, 6, 'k', 'e', 'p', 't', ':', '1', 1});
        EntryStore.load();
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Arrays.asList(AppBootstrap.entryNames).contains("kept:1");
            }
        });

        // The id depends on the port, so the first lookup finds no image yet and the wait below
        // sees it arrive.
        final String clipId = "clip" + port;
        CachedImage asked = ImageCache.getEntry(clipId, ImageCache.cache);
        assertNull(asked.image);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return ImageCache.getEntry(clipId, ImageCache.cache).image != null;
            }
        });
        // By precedence the width is 16 + ((length * 4) % 33); for port 40000 the id clip40000 has
        // 9 characters, 36 % 33 is 3, and the width is 19.
        assertEquals(16 + clipId.length() * 4 % 33, ImageCache.getEntry(clipId, ImageCache.cache).image.getWidth());
        // the image was saved too: a fresh table finds it in the record store
        assertNotNull(ImageCache.getEntry(clipId, new SyncTable()).image);

        // a sprite whose files do not ship is asked for; its frames and sheet come back
        new SpriteLoader(150, 0, 0, 0, 0, 0);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return SpriteLoader.findEntry(150).animFrames != null;
            }
        });
        assertEquals(4, SpriteLoader.findEntry(150).sequence.length);
        assertEquals(16, SpriteLoader.findEntry(150).halfWidth);
    }

    @Test
    public void aConnectionThatCannotBeOpenedIsReportedAndClosed() throws Exception {
        Emulator.start();
        Controller session = Controller.getDefault();
        final boolean[] failed = new boolean[1];
        // This handler only records that reset was called, which is how the failed connection is
        // seen here.
        session.type = new Controllable() {
            public void onMessage(ByteStream message) {
            }

            public void start(boolean mainSession) {
            }

            public void update(boolean mainSession) {
            }

            public void reset(boolean mainSession) {
                failed[0] = true;
            }
        };
        // Binding port 0 picks a free port, and closing it at once leaves that port with no
        // listener, so the connect must fail.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        session.connect("localhost", port);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return failed[0];
            }
        });
        assertTrue(!session.isConnected());
        // Handing the session to Flags.getInstance() keeps later sessions from reporting to this
        // test's handler.
        session.type = Flags.getInstance();
    }
}
