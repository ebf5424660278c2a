package unnamed;

public final class Settings5 extends Settings4
{
	private String label3;
	private String hint;

	public Settings5()
	{
		this.label3 = StringDecoder.decode("");
		this.hint = StringDecoder.decode("");
		super.savedLabel = this.label3;
		super.stepLabel = this.hint;
		super.mode = TimerOverlay.timerRunning;
		super.pending = false;
		super.summary = StringDecoder.decode("");
	}
}
