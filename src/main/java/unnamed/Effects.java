/*
 * Creates a sprite effect at a position, stores flip in its lastFrame and adds it as a layer.
 */
package unnamed;

public final class Effects {

    public static void spawn(int spriteId, int x, int y, int flip) {
        SpriteLoader effect = new SpriteLoader(spriteId, x, y, 2, 1, -1);
        effect.lastFrame = flip;
        LayerRegistry.addLayer(effect);
    }
}
