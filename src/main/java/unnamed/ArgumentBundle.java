/*
 * Pairs a string argument array with a LogVector callback, both stored as passed.
 */
package unnamed;

public final class ArgumentBundle {
	public String[] args;
	public LogVector callback;

	public ArgumentBundle(String[] args, LogVector callback) {
		this.args     = args;
		this.callback = callback;
	}
}
