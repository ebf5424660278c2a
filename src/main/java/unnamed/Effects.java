// Spawns a one-shot animated effect sprite on the map (a SpriteLoader in LayerRegistry's list).
package unnamed;

public final class Effects {

    // the sprite plays once in draw layer 2 and removes itself when done; flip 1 draws it mirrored
    public static void spawn(int spriteId, int x, int y, int flip) {
        SpriteLoader effect = new SpriteLoader(spriteId, x, y, 2, 1, -1);
        effect.lastFrame = flip;
        LayerRegistry.addLayer(effect);
    }
}
