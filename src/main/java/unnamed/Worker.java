/*
 * Polls every 100 ms, for up to 20 s, while the runner's engine is connecting; if it is still
 * connecting then, it sets Controller.shutdown and drops the connection. An interrupt ends it
 * quietly.
 */
package unnamed;

final class Worker implements Runnable {

    private final StartupRunner runner;

    Worker(StartupRunner runner) {
        this.runner = runner;
    }

    public final void run() {
        long deadline = System.currentTimeMillis() + 20000L;
        while (runner.engine.connecting && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (runner.engine.connecting) {
            Controller.shutdown = true;
            runner.engine.dropConnection();
        }
    }
}
