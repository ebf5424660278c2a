/*
 * Subclass of TileSet that declares no members of its own.
 */
package unnamed;

public final class Renderer extends TileSet {
}
