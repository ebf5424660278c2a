/*
 * Keeps one static list of SpriteLoader layers, shared by every caller. Layers are added, removed
 * by spriteId, drawn in groups picked by their pivotX value, and advanced together. Drawing and
 * advancing both walk the list in insertion order.
 */
package unnamed;

public final class LayerRegistry {
	public static LogVector layers = new LogVector(StringDecoder.decode(""));
	
	public static void addLayer(SpriteLoader layer) {
		layers.addElement(layer);
	}
	
	/**
	 * Removes the first layer whose spriteId matches. An unknown id does nothing. If several
	 * layers share an id, one call removes only one of them.
	 */
	public static void removeLayer(final int id) {
		if (findLayer(id) != null)
			layers.removeElement(findLayer(id));
	}
	
	/**
	 * Scans the list from the start and returns the first match, or null.
	 */
	private static SpriteLoader findLayer(final int id) {
		SpriteLoader layer;
		for (int i = 0; i < layers.size(); i++) {
			if ((layer = (SpriteLoader)layers.elementAt(i)).spriteId == id)
				return layer;
		}
		return null;
	}
	
	// Layers of this group store their kind negated.
	public static void drawKind(final Canvas2 canvas, final int x, final int y, final int kind) {
		// For example, kind 2 draws every layer with pivotX -2 at (x, y).
		for (int i = 0; i < layers.size(); i++) {
			if (((SpriteLoader)layers.elementAt(i)).pivotX == -kind)
				((SpriteLoader)layers.elementAt(i)).draw(canvas, x, y);
		}
	}
	
	/**
	 * The positive pivotX groups 1 to 4 are drawn without a position argument, apart from the
	 * negated groups.
	 */
	public static void drawKindOne(final Canvas2 canvas) {
		for (int i = 0; i < layers.size(); i++) {
			if (((SpriteLoader)layers.elementAt(i)).pivotX == 1)
				((SpriteLoader)layers.elementAt(i)).draw(canvas);
		}
	}
	
	public static void drawKindTwo(final Canvas2 canvas) {
		for (int i = 0; i < layers.size(); i++) {
			if (((SpriteLoader)layers.elementAt(i)).pivotX == 2)
				((SpriteLoader)layers.elementAt(i)).draw(canvas);
		}
	}
	
	public static void drawKindThree(final Canvas2 canvas) {
		for (int i = 0; i < layers.size(); i++) {
			if (((SpriteLoader)layers.elementAt(i)).pivotX == 3)
				((SpriteLoader)layers.elementAt(i)).draw(canvas);
		}
	}
	
	public static void drawKindFour(final Canvas2 canvas) {
		for (int i = 0; i < layers.size(); i++) {
			if (((SpriteLoader)layers.elementAt(i)).pivotX == 4)
				((SpriteLoader)layers.elementAt(i)).draw(canvas);
		}
	}
	
	/**
	 * Advances each layer once per call.
	 */
	public static void updateAll() {
		for (int i = 0; i < layers.size(); i++) {
			((SpriteLoader)layers.elementAt(i)).advance();
		}
	}
}
