// The current tile map: its size in cells, the tile style of each of its three layers, and what each cell holds (GameState queries it).
package unnamed;

public final class TileMap {
    public static TileMap current = new TileMap();
    // cells[row * columns + column][layer] = {entry index in the layer's style (GameScreen5.cellStyles), 1 if solid}
    public static int[][][] cells = new int[0][3][2];

    public int columns;
    public int rows;
    // the index in GameScreen5.cellStyles of the style of layers 0, 1 and 2
    public int layer0Style;
    public int layer1Style;
    public int layer2Style;
}
