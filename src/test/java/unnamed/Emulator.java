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
        if (!started) {
            started = true;
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "main.GameMidlet"});
            waitFor(new Condition() {
                public boolean holds() {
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
                return GameRegistry.tickCount > ticks + 2;
            }
        });
    }

    /** What the stand-in printed since the first call (read on a thread of its own). */
    private static final StringBuffer printed = new StringBuffer("\n");
    private static Thread printedReader;

    /** Waits until the stand-in has printed the line, or a line that begins with it. */
    static synchronized void waitForPrinted(final String line) throws Exception {
        if (printedReader == null) {
            final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            printedReader = new Thread() {
                public void run() {
                    try {
                        for (String read; (read = out.readLine()) != null; ) {
                            printed.append(read).append('\n');
                        }
                    } catch (java.io.IOException ended) {
                        // the stand-in has stopped
                    }
                }
            };
            printedReader.setDaemon(true);
            printedReader.start();
        }
        waitFor(new Condition() {
            public boolean holds() {
                return printed.indexOf("\n" + line) >= 0;
            }
        });
    }

    interface Condition {
        boolean holds();
    }

    /** Waits up to ten seconds for the condition; fails the test if it never holds. */
    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
