package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

final class Probe {

    private final StreamConnection connection;

    Probe(String host, int port) throws IOException {
        connection = (StreamConnection) Connector.open("socket://" + host + ":" + port);
    }

    DataOutputStream reset() throws IOException {
        return connection.openDataOutputStream();
    }

    DataInputStream currentState() throws IOException {
        return connection.openDataInputStream();
    }

    void close() throws IOException {
        connection.close();
    }
}
