/*
 * Record of a short handle, a short id and a byte type.
 */
package unnamed;

public final class SlotTemplate {
    public short handle;
    public short id;
    public byte type;
}
