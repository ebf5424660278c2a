package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import main.GameRegistry;

/** Test helper: runs the MIDlet in MicroEmulator without a window, in this JVM, and the server stand-in beside it. */
final class Emulator {

    private static boolean started;
    private static Process server;
    private static int serverPort;

    /** Starts main.GameMidlet once, the way MicroEmulator's headless start does, and waits for its canvas. */
    static synchronized void start() throws Exception {
        // Set before the start, so a start that fails is never tried a second time in this JVM.
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "main.GameMidlet"});
            waitFor(new Condition() {
                public boolean holds() {
                    // Waits for the canvas and at least one tick, so callers find the loop already
                    // running.
                    return GameRegistry.screen != null && GameRegistry.tickCount > 0;
                }
            });
        }
    }

    /** Starts stubs/ServerStub.java on a free loopback port and returns the port. */
    static synchronized int server() throws Exception {
        if (server == null) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            server = new ProcessBuilder(java, "stubs/ServerStub.java", "0").redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line = out.readLine();
            // The port is whatever follows the last colon of that first line.
            serverPort = Integer.parseInt(line.substring(line.lastIndexOf(':') + 1).trim());
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    server.destroy();
                }
            });
        }
        return serverPort;
    }

    /** Types a command line on the stand-in's console. */
    static void type(String line) throws Exception {
        server.getOutputStream().write((line + "\n").getBytes("UTF-8"));
        server.getOutputStream().flush();
    }

    /** Presses and releases a key on the canvas, and waits until the loop has run a few frames with it. */
    static void press(GameScreen2 canvas, int key) throws InterruptedException {
        final int ticks = GameRegistry.tickCount;
        canvas.keyPressed(key);
        canvas.keyReleased(key);
        waitFor(new Condition() {
            public boolean holds() {
                // More than two ticks must pass, so the loop has handled both the press and the
                // release.
                return GameRegistry.tickCount > ticks + 2;
            }
        });
    }

    /** The lines the stand-in printed, read on from the first call of output(). */
    private static java.util.Vector output;
    /** How many of them said() has passed. */
    private static int taken;

    /** The lines the stand-in has printed (after its first) since the first call; more are added as they come. */
    static synchronized java.util.Vector output() {
        if (output == null) {
            output = new java.util.Vector();
            Thread reader = new Thread() {
                public void run() {
                    try {
                        // Reads on after the port line that server() has already taken.
                        BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
                        for (String line; (line = in.readLine()) != null; ) {
                            output.addElement(line);
                        }
                    } catch (java.io.IOException ended) {
                        // the stand-in stopped
                    }
                }
            };
            // A daemon thread, so it never keeps the JVM alive after the tests.
            reader.setDaemon(true);
            reader.start();
        }
        return output;
    }

    /** Waits up to ten seconds for a console line of the stand-in, after those taken before, that starts with the text. */
    static String said(final String start) throws InterruptedException {
        final java.util.Vector lines = output();
        final String[] found = new String[1];
        waitFor(new Condition() {
            public boolean holds() {
                // taken is shared by all calls, so each line is looked at only once; lines that do
                // not match are used up too.
                while (found[0] == null && taken < lines.size()) {
                    String line = (String) lines.elementAt(taken++);
                    found[0] = line.startsWith(start) ? line : null;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    interface Condition {
        boolean holds();
    }

    /** Waits up to ten seconds for the condition; fails the test if it never holds. */
    static void waitFor(Condition condition) throws InterruptedException {
        // A ten-second limit, checked every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
