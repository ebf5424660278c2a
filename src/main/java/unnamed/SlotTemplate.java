// The item template of a bag slot: its id (handle and id are the same id), and its type.
package unnamed;

public final class SlotTemplate {
    public short handle;
    public short id;
    public byte type;
}
