/*
 * Mutable tile record whose geometry and enabled flag are set together by initialize; the
 * no-argument constructor leaves it disabled.
 */
package unnamed;

public final class TileState {

	public final void initialize(int offsetX, int offsetY, int width, int height, int stride, 
            int depth, boolean enabled) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.depth = depth;
        this.enabled = enabled;
	}

	public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int stride;
    public int depth;
    /**
     * initialize never writes this field, so it keeps the default 0 until assigned directly.
     */
    public int visible;
    public boolean enabled;

	public TileState() {
		enabled = false;
	}
}
