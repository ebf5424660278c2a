/*
 * Data holder whose arrays start empty rather than null and whose TargetInfo value is
 * preallocated.
 */
package unnamed;

public final class ItemList {
    public Clock[] stateFlag = new Clock[0];
    public TimingRecord[] records = new TimingRecord[0];
    public TargetInfo value = new TargetInfo();
    public TargetInfo[] items = new TargetInfo[0];
}
