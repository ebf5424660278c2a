/*
 * Manages one network session: a stream connection, an output stream, an XOR cipher and an
 * outgoing queue held by an EventDispatcher2. connect closes any current link, then starts a
 * thread that waits briefly for the old reader thread before running a StartupRunner for the host
 * and port. send puts messages on the dispatcher's queue. writeMessage frames each one as a type
 * byte, a two-byte length and the body, all passed through encodeByte. cleanNetwork is the common
 * reset: close uses it, and so does dropConnection, which also notifies the attached Controllable.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.StreamConnection;

import main.GameMidlet;

public final class Controller {

    /**
     * This is static, so close on either session instance sets it for both.
     */
    static boolean shutdown;

    /**
     * Two independent, lazily created sessions. getScreen returns the same one as getInstance,
     * never the default one.
     */
    private static Controller defaultSession;
    private static Controller instance;

    public Controllable type;
    public boolean enabled = true;
    boolean started;
    boolean connecting;
    boolean ciphered;
    /**
     * One XOR key serves both directions. Reads and writes keep separate positions, readIndex and
     * writeIndex, and each wraps at the key length.
     */
    byte[] cipherKey;
    long startTime;
    int bytesSent;
    int bytesReceived;
    String trafficText;
    DataInputStream input;
    Thread tickThread;
    Thread messageThread;

    private StreamConnection connection;
    private DataOutputStream output;
    private EventDispatcher2 sender;
    private int readIndex;
    private int writeIndex;
    private String host;
    private int port;

    /**
     * The dispatcher is bound to this session. cleanNetwork replaces it, so messages queued for an
     * old link are dropped.
     */
    private Controller() {
        sender = new EventDispatcher2(this);
    }

    public static Controller getDefault() {
        if (defaultSession == null) {
            defaultSession = new Controller();
        }
        return defaultSession;
    }

    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    static Controller getScreen() {
        return getInstance();
    }

    public void connect(String host, int port) {
        // Captured before close nulls messageThread, so the new link can wait for the old reader
        // to finish.
        final Thread previousReader = messageThread;
        close();
        this.host = host;
        this.port = port;
        final StartupRunner runner = new StartupRunner(this, host, port);
        // Runs off the caller's thread, so neither the join of up to 2000 ms nor the connect
        // blocks the caller. An interrupt skips the wait and connects at once.
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (previousReader != null) {
                        previousReader.join(2000);
                    }
                } catch (InterruptedException e) {
                }
                runner.run();
            }
        }).start();
    }

    /**
     * Reconnects to the last host only when neither started nor connecting. Before any connect,
     * host is null and this does nothing.
     */
    public void retry() {
        if (!started && !connecting && host != null) {
            connect(host, port);
        }
    }

    public void flush() {
        try {
            if (output != null) {
                output.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both update and refresh just tear the link down the way close does.
     */
    public void update() {
        close();
    }

    public void refresh() {
        close();
    }

    public boolean isConnected() {
        return started;
    }

    public void send(ByteStream message) {
        sender.enqueue(message);
    }

    public void close() {
        // Unlike dropConnection, close does not notify type.
        shutdown = true;
        cleanNetwork();
    }

    /**
     * Resets the link, then reports to the Controllable, passing enabled. If type is null, nobody
     * is notified.
     */
    void dropConnection() {
        cleanNetwork();
        if (type != null) {
            type.reset(enabled);
        }
    }

    /**
     * Synchronized on the session, the same lock writeMessage takes, so a reset cannot interleave
     * with a half-written frame.
     */
    private synchronized void cleanNetwork() {
        started = false;
        connecting = false;
        ciphered = false;
        cipherKey = null;
        readIndex = 0;
        writeIndex = 0;
        // Pending outgoing messages are discarded, not carried over to a later link.
        EventDispatcher2.getQueue(sender).removeAllElements();
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (connection != null) {
                connection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Close errors are only printed, and the references are cleared either way.
        output = null;
        input = null;
        connection = null;
        tickThread = null;
        messageThread = null;
        sender = new EventDispatcher2(this);
    }

    /**
     * These static accessors give package code access to the private link fields.
     */
    static void attachConnection(Controller session, StreamConnection connection) {
        session.connection = connection;
    }

    static void attachOutput(Controller session, DataOutputStream output) {
        session.output = output;
    }

    static StreamConnection getConnection(Controller session) {
        return session.connection;
    }

    static void toggleAndNotify(Controller session) {
        session.cleanNetwork();
    }

    /**
     * The returned Runnable is the current dispatcher. cleanNetwork replaces it, so a thread
     * started earlier keeps serving the old one.
     */
    static Runnable createTicker(Controller session) {
        return session.sender;
    }

    /**
     * Without a key, bytes pass through unchanged. With a key, each byte is XORed with the next
     * key byte; a 4-byte key uses positions 0,1,2,3,0 and so on across all reads. Unlike
     * encodeByte, this does not check ciphered.
     */
    static byte decodeByte(Controller session, byte value) {
        if (session.cipherKey == null) {
            return value;
        }
        byte decoded = (byte) (value ^ session.cipherKey[session.readIndex++]);
        if (session.readIndex >= session.cipherKey.length) {
            session.readIndex = 0;
        }
        return decoded;
    }

    /**
     * Encoding needs both ciphered and a key. Until both hold, bytes go out plain.
     */
    private static byte encodeByte(Controller session, byte value) {
        if (!session.ciphered || session.cipherKey == null) {
            return value;
        }
        byte encoded = (byte) (value ^ session.cipherKey[session.writeIndex++]);
        if (session.writeIndex >= session.cipherKey.length) {
            session.writeIndex = 0;
        }
        return encoded;
    }

    /**
     * Frame layout: the type byte, then the body length as a high byte and a low byte, then the
     * body. Only the low 16 bits of the length are sent.
     */
    static void writeMessage(Controller session, ByteStream message) {
        synchronized (session) {
            DataOutputStream out = session.output;
            // A closed or not-yet-attached session drops the message without writing it.
            if (out == null) {
                return;
            }
            try {
                byte[] body = message.getData();
                out.writeByte(encodeByte(session, message.type));
                out.writeByte(encodeByte(session, (byte) (body.length >> 8)));
                out.writeByte(encodeByte(session, (byte) body.length));
                for (int i = 0; i < body.length; i++) {
                    out.writeByte(encodeByte(session, body[i]));
                }
                out.flush();
                // The count includes the 3 header bytes, so a 10-byte body adds 13.
                session.bytesSent += body.length + 3;
                Network.statusText = session.trafficText;
                Network.versionText = String.valueOf(GameMidlet.retryCount);
            } catch (Exception e) {
                // Write failures are only printed. The session is not dropped here.
                e.printStackTrace();
            }
        }
    }
}
