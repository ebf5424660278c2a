package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/** The session's socket: a socket://host:port connection opened through Connector, and its streams. */
final class Probe {

    private final StreamConnection connection;

    Probe(String host, int port) throws IOException {
        connection = (StreamConnection) Connector.open("socket://" + host + ":" + port);
    }

    /** Opens the stream the session writes to. */
    DataOutputStream reset() throws IOException {
        return connection.openDataOutputStream();
    }

    /** Opens the stream the session reads from. */
    DataInputStream currentState() throws IOException {
        return connection.openDataInputStream();
    }

    void close() throws IOException {
        connection.close();
    }
}
