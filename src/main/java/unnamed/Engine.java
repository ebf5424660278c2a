/*
 * A non-instantiable package bridge. Its static methods forward unchanged to Controller's
 * package-level helpers for byte decoding, the shared session, its connection and a network reset.
 */
package unnamed;

import javax.microedition.io.StreamConnection;

final class Engine {

    private Engine() {
    }

    static byte decodeByte(Controller session, byte value) {
        return Controller.decodeByte(session, value);
    }

    static Controller getScreen() {
        return Controller.getScreen();
    }

    static StreamConnection getConnection(Controller session) {
        return Controller.getConnection(session);
    }

    static void toggleAndNotify(Controller session) {
        Controller.toggleAndNotify(session);
    }
}
