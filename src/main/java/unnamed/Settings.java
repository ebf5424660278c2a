/*
 * Holds one settings entry; the constructor copies every argument but runs title and summary
 * through MathUtil.stripMarkers before keeping them.
 */
package unnamed;

public final class Settings {

	public short width;
	public byte mode;
	public byte level;
	public String title;
	public String summary;
	public int timeout;
	public short height;
	public short step;
	public boolean enabled;

	public Settings(short width, byte mode, byte level, String title,
			String summary, int timeout, short height, short step,
			boolean enabled) {
		this.width = width;
		this.mode = mode;
		this.level = level;
		this.title = title;
		// The raw title is overwritten at once, so once construction ends only the stripped text
		// remains.
		this.title = MathUtil.stripMarkers(this.title);
		this.summary = summary;
		this.summary = MathUtil.stripMarkers(this.summary);
		this.timeout = timeout;
		this.height = height;
		this.step = step;
		this.enabled = enabled;
	}

}
