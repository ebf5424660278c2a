// The kind of a map actor (monster, NPC): its id, name and level.
package unnamed;

public final class CellType {
    public int id;
    public String name = StringDecoder.decode("");
    public int level;
}
