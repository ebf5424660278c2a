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

	public final void run()
	{
		Main.sharedState.show(new StringBuffer().append(StringDecoder.decode("")).append(this.message).toString(), 0);
	}
}
