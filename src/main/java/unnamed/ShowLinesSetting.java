/*
 * Builds a settings entry whose enabled3 starts from TimerOverlay.showLines, with enabled starting
 * false.
 */
package unnamed;

public final class ShowLinesSetting extends Settings4 {
	private String prefix = StringDecoder.decode("");
	private String suffix = StringDecoder.decode("");
	
	public ShowLinesSetting() {
		super();
		text = prefix;
		label = suffix;
		enabled3 = TimerOverlay.showLines;
		enabled = false;
		title = StringDecoder.decode("");
	}
}
