/*
 * Opens a socket to the host and port given at construction, hands its streams to the Controller,
 * starts the tick and message-reader threads, then writes an opening message. Any failure leads to
 * a half-second wait and a dropped connection.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public final class StartupRunner implements Runnable {

    private final String label;
    private int variant;

    final Controller engine;

    StartupRunner(Controller engine, String label, int variant) {
        this.engine = engine;
        this.label = label;
        this.variant = variant;
    }

    public final void run() {
        Controller.shutdown = false;
        new Thread(new Worker(this)).start();
        engine.connecting = true;
        engine.started = true;
        try {
            int variant = this.variant;
            String label = this.label;
            Controller.attachConnection(engine, (StreamConnection) Connector.open("socket://" + label + ":" + variant));
            Controller.attachOutput(engine, Controller.getConnection(engine).openDataOutputStream());
            engine.input = Controller.getConnection(engine).openDataInputStream();
            engine.tickThread = new Thread(Controller.createTicker(engine));
            engine.tickThread.start();
            engine.messageThread = new Thread(new MessageReader(engine));
            engine.messageThread.start();
            engine.startTime = System.currentTimeMillis();
            Controller.writeMessage(engine, new ByteStream((byte) -27));
            // This flag is cleared only once the streams, the threads and the opening message are
            // all in place.
            engine.connecting = false;
            engine.type.start(engine.enabled);
        } catch (Exception _ex) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException _ignored) {
            }
            // Skips the drop when shutdown was requested during the wait or no type is attached.
            if (!Controller.shutdown && engine.type != null) {
                engine.dropConnection();
            }
        }
    }
}
