/*
 * Runs runSearch about every 300 ms while both running and the inherited pending flag hold. start
 * sets running on the single shared instance, then either executes it or clears pending.
 */
package unnamed;

public abstract class Poller extends BackgroundTask
{
	private boolean running;

	public final boolean isRunning()
	{
		return running;
	}

	protected final void doWork()
	{
		while (running && pending)
		{
			runSearch();
			try
			{
				Thread.sleep(0x12c);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	protected abstract void runSearch();

	public static void start(boolean available)
	{
		if (null == BackgroundTask.instance)
		{
			throw new RuntimeException(StringDecoder.decode(""));
		}
		// Assumes the installed background task is a Poller.
		Poller bw = (Poller) BackgroundTask.instance;
		bw.running = available;
		if (bw.running)
		{
			bw.execute();
		} else
		{
			bw.clearPending();
		}
	}
}
