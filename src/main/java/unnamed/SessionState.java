/*
 * Settings entry that starts disabled, takes its text and label from decoded strings, and sets
 * enabled3 from ClockTicker's current value.
 */
package unnamed;

public final class SessionState extends Settings4
{
	private String prefix = StringDecoder.decode("");
	private String suffix = StringDecoder.decode("");

	public SessionState()
	{
		text = prefix;
		label = suffix;
		enabled3 = ClockTicker.getCurrent();
		enabled = false;
		title = StringDecoder.decode("");
	}
}
