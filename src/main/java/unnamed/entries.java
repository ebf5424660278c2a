package unnamed;

public final class entries extends Settings4 {
	private String prefix = StringDecoder.decode("");
	private String suffix = StringDecoder.decode("");
	
	public entries() {
		super();
		text = prefix;
		label = suffix;
		enabled3 = TimerOverlay.showLines;
		enabled = false;
		title = StringDecoder.decode("");
	}
}
