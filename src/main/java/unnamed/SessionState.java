package unnamed;

public final class SessionState extends Settings4
{
	private String prefix = StringDecoder.decode("");
	private String suffix = StringDecoder.decode("");

	public SessionState()
	{
		label = prefix;
		value = suffix;
		title = ClockTicker.getCurrent();
		enabled = false;
		subtitle = StringDecoder.decode("");
	}
}
