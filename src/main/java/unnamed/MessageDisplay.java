/*
 * Holds a message that run logs to the message panel with level 0; the static show sends an
 * IntBundle's step to ByteSink.
 */
package unnamed;

final class MessageDisplay implements Step
{
	private String message;
	private final PathFinder pathFinder;

	public MessageDisplay(PathFinder pathFinder, String show)
	{
		this.pathFinder = pathFinder;
		this.message = show;
	}

	public static void show(IntBundle edge)
	{
		// Step 0 only checks the idle timeout; any other step is narrowed to a byte and sent with
		// the bundle's first value.
		if (edge.step == 0)
		{
			ByteSink.getInstance().checkIdleTimeout();
		} else
		{
			ByteSink.getInstance().sendAction((byte) edge.step, edge.values[0]);
		}
	}

	public final void run()
	{
		GameScreen5.messagePanel.log(new StringBuffer().append(StringDecoder.decode("")).append(this.message).toString(), 0);
	}
}
