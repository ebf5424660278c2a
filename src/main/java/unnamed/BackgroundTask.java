/*
 * Runs a subclass's doWork on a worker thread, with execute marking work pending before
 * ensureRunning starts or resumes it.
 */
package unnamed;

public abstract class BackgroundTask {
    public static PathFinder instance;
    private Thread worker;
    protected boolean pending;

    public boolean isRunning() {
        return this.worker != null && this.worker.isAlive();
    }

    protected abstract void doWork();

    public final void execute() {
        if (this.isRunning()) {
            BackgroundTask task = this;
            task.pending = false;
        }
        this.pending = true;
        this.ensureRunning();
    }

    public final void clearPending() {
        this.pending = false;
    }

    /**
     * A caller other than the worker always starts a new thread, even if one is alive. The worker
     * itself runs doWork only while pending is set.
     */
    protected final void ensureRunning() {
        if (Thread.currentThread() != this.worker) {
            this.worker = new Thread(new DeferredRunner(this));
            this.worker.start();
        } else if (this.pending) {
            this.doWork();
        }
    }
}
