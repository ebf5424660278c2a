/*
 * Fills the inherited Settings4 fields: enabled3 copies DebugFlags.mode, and enabled is true only
 * while the pending builder is inactive.
 */
package unnamed;

public final class Options extends Settings4
{
	private String label4;
	private String hint;

	public Options()
	{
		this.label4 = StringDecoder.decode("");
		this.hint = StringDecoder.decode("");
		super.text = this.label4;
		super.label = this.hint;
		super.enabled3 = DebugFlags.mode;
		super.enabled = !Builder.getPending().active;
		super.title = StringDecoder.decode("");
	}
}
