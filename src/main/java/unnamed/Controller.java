package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import main.GameMidlet;

/**
 * The connection session with the game server (also written `Engine`).
 *
 * Wire format, as MessageReader reads it and sendInit writes it (big-endian, like DataInput/DataOutput):
 * - Handshake: right after connecting the client sends command -27 with an empty body, not keyed. The reply, type -27
 *   and not keyed, holds `byte n, n key bytes, UTF text, int value, byte flag`; the key in use is the running XOR of
 *   the key bytes (key[i+1] ^= key[i]).
 * - Once the key is set every byte both ways is XORed with key[index], index then advancing modulo the key length;
 *   the bytes read and the bytes written each keep their own index, both starting at 0 after the handshake reply.
 * - Server to client: type byte; for the types -32, -66, 11, -67, -74, -87 and 66 a 3-byte length, lowest byte first,
 *   each byte standing for (byte + 128); for all other types a 2-byte length, high byte first; then the body.
 * - Client to server: command byte, 2-byte length (high byte first), body. Messages queued before the key is set wait
 *   in the send loop (EventDispatcher2) until it is.
 */
public final class Controller {

    /** Set while a close was asked for, so a connect that fails on it reports nothing. */
    static boolean shutdown;

    private static Controller defaultSession;
    private static Controller instance;

    /** The handler that gets the incoming messages and the connect, drop and failure callbacks. */
    public Controllable type;
    /** The main session; the handler is told which session calls it. */
    public boolean enabled = true;
    /** The connection is open. */
    boolean started;
    /** A connect is under way. */
    boolean enabledFlagE;
    /** The XOR key has arrived; from then on the stream is keyed and the send loop runs. */
    boolean cameraY;
    /** The XOR key. */
    byte[] meshCount;
    /** When the connection was opened. */
    long startTime;
    /** Bytes sent and bytes received. */
    int cameraX;
    int cellSize;
    /** The traffic as text, written by MessageReader. */
    String bulletSpeed;
    DataInputStream input;
    Thread tickThread;
    Thread messageThread;

    private Probe probe;
    private DataOutputStream output;
    private EventDispatcher2 sender;
    private int readIndex;
    private int writeIndex;
    private String host;
    private int port;

    private Controller() {
        sender = new EventDispatcher2(this);
    }

    /** The main session. */
    public static Controller getDefault() {
        if (defaultSession == null) {
            defaultSession = new Controller();
        }
        return defaultSession;
    }

    /** The session that GameRegistry.connect opens and the game sends through. */
    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    /** The session whose traffic is shown. */
    static Controller getScreen() {
        return getInstance();
    }

    /** Opens the connection to host:port on a thread of its own (StartupRunner). */
    public void connect(String host, int port) {
        final Thread previousReader = messageThread;
        close();
        this.host = host;
        this.port = port;
        final StartupRunner runner = new StartupRunner(this, host, port);
        new Thread(new Runnable() {
            public void run() {
                // the reader of the closed session ends first: ending after the new session has started, it would
                // close that one
                try {
                    if (previousReader != null) {
                        previousReader.join(2000);
                    }
                } catch (InterruptedException e) {
                    // start anyway
                }
                runner.run();
            }
        }).start();
    }

    /** Opens the connection again to the last host and port, unless it is open or opening. */
    public void retry() {
        if (!started && !enabledFlagE && host != null) {
            connect(host, port);
        }
    }

    /** Pushes what has been written out to the socket. */
    public void flush() {
        try {
            if (output != null) {
                output.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes the connection before the server is chosen again. */
    public void update() {
        close();
    }

    /** Closes the connection; the next connect starts a fresh session. */
    public void refresh() {
        close();
    }

    public boolean isConnected() {
        return started;
    }

    /** Queues a message on the send loop. */
    public void send(ByteStream message) {
        sender.enqueue(message);
    }

    /** Closes the connection on request; the handler is not told. */
    public void close() {
        shutdown = true;
        cleanNetwork();
    }

    /** A connect failed: close and tell the handler. */
    void clearFlagE() {
        cleanNetwork();
        if (type != null) {
            type.reset(enabled);
        }
    }

    private synchronized void cleanNetwork() {
        started = false;
        enabledFlagE = false;
        cameraY = false;
        meshCount = null;
        readIndex = 0;
        writeIndex = 0;
        EventDispatcher2.getQueue(sender).removeAllElements();
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (probe != null) {
                probe.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = null;
        input = null;
        probe = null;
        tickThread = null;
        messageThread = null;
        sender = new EventDispatcher2(this);
    }

    static void attachProbe(Controller session, Probe probe) {
        session.probe = probe;
    }

    static void attachProbe(Controller session, DataOutputStream output) {
        session.output = output;
    }

    static Probe probeOf(Controller session) {
        return session.probe;
    }

    static Probe getConnection(Controller session) {
        return session.probe;
    }

    static void toggleAndNotify(Controller session) {
        session.cleanNetwork();
    }

    /** The send loop. */
    static Runnable createTicker(Controller session) {
        return session.sender;
    }

    /** XORs one received byte with the key, once the key is set. */
    static byte decodeByte(Controller session, byte value) {
        if (session.meshCount == null) {
            return value;
        }
        byte decoded = (byte) (value ^ session.meshCount[session.readIndex++]);
        if (session.readIndex >= session.meshCount.length) {
            session.readIndex = 0;
        }
        return decoded;
    }

    private static byte encodeByte(Controller session, byte value) {
        if (!session.cameraY || session.meshCount == null) {
            return value;
        }
        byte encoded = (byte) (value ^ session.meshCount[session.writeIndex++]);
        if (session.writeIndex >= session.meshCount.length) {
            session.writeIndex = 0;
        }
        return encoded;
    }

    /** Writes one message to the socket: command byte, 2-byte length, body, keyed once the key is set. */
    static void sendInit(Controller session, ByteStream message) {
        synchronized (session) {
            DataOutputStream out = session.output;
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
                session.cameraX += body.length + 3;
                Network.statusText = session.bulletSpeed;
                Network.versionText = String.valueOf(GameMidlet.retryCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
