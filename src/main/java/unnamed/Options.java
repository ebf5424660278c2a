package unnamed;

public final class Options extends Settings4
{
	private String label4;
	private String hint;

	public Options()
	{
		this.label4 = StringDecoder.decode("");
		this.hint = StringDecoder.decode("");
		super.savedLabel = this.label4;
		super.stepLabel = this.hint;
		super.mode = Settings.mode;
		super.pending = !Builder.getPending().active;
		super.summary = StringDecoder.decode("");
	}
}
