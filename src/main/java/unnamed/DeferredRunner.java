/*
 * Adapts a BackgroundTask to Runnable: running it just calls the task's ensureRunning.
 */
package unnamed;

final class DeferredRunner implements Runnable
{
	private final BackgroundTask target;

	DeferredRunner(BackgroundTask run)
	{
		this.target = run;
	}

	public final void run()
	{
		this.target.ensureRunning();
	}
}
