/*
 * Fills the inherited Settings4 fields: enabled3 copies TimerOverlay.timerRunning when
 * constructed, and enabled is always false for this entry.
 */
package unnamed;

public final class Settings5 extends Settings4
{
	private String label3;
	private String hint;

	public Settings5()
	{
		this.label3 = StringDecoder.decode("");
		this.hint = StringDecoder.decode("");
		super.text = this.label3;
		super.label = this.hint;
		super.enabled3 = TimerOverlay.timerRunning;
		super.enabled = false;
		super.title = StringDecoder.decode("");
	}
}
