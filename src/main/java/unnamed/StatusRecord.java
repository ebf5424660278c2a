/*
 * Mutable holder for a label, detail, count and two flags.
 */
package unnamed;

public final class StatusRecord {
    public String label;
    public String detail;
    public int count;
    public boolean enabled;
    public boolean dirty;
}
