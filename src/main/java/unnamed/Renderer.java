// TileSet under another name (the map objects draw their tiles through it).
package unnamed;

public final class Renderer extends TileSet {
}
