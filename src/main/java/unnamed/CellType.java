/*
 * Plain holder of an id, a level and a name decoded when constructed.
 */
package unnamed;

public final class CellType {
    public int id;
    public String name = StringDecoder.decode("");
    public int level;
}
