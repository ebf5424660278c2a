/*
 * Animated effect: spawn takes a frame sequence from a 1-based effect type, places it at a point
 * and queues it; dispatch draws the current frame offset from that point, and reset steps frames,
 * replaying the sequence until its pass count runs out, then leaves the queue.
 */
package unnamed;

public final class Animation extends EventDispatcher {

	private DescriptorHolder frames;
	private int frame;
	private int originX;
	private int originY;
	private short ticksLeft = 0;
	private long lastTransitionTime = 0;
        
	public static void spawn(int type, int x, int y){
		Animation animation = new Animation();
		// Type 1 maps to index 0.
		animation.frames = GameScreen5.effectTypes[type-1];
		animation.originX = x;
		animation.originY = y;
		// number of times the frame sequence is played before removal
		animation.ticksLeft = 2;
		EventDispatcher.pendingQueue.addElement(animation);
	}

	public final void dispatch(Canvas2 canvas) {
		if (Canvas2.type == 1) {
			GameScreen5.selectedSlot++;
		}
		if (GameScreen5.selectedSlot < 4 << 1) {
			int drawx = originX + frames.items[frame].offsetX;
			int drawy = originY + frames.items[frame].offsetY;
			TileSet.drawTileAt(canvas, frames.items[frame].tileIndex, drawx, drawy, 0, Anchor.CENTER);
		}
	}

	public final void reset() {
		frame++;
		if (frame >= frames.items.length) {
			ticksLeft--;
			// After two full passes it removes itself.
			if (ticksLeft <= 0) {
                                EventDispatcher.pendingQueue.removeElement(this);
				return;
			}
			// Wrap to the first frame for the next pass.
			frame = 0;
		}
	}
}
