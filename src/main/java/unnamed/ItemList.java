// The player's skills with their cooldown records, the selected item, and a list of items.
package unnamed;

public final class ItemList {
    public Clock[] stateFlag = new Clock[0];
    // records[i] is the cooldown record of stateFlag[i]
    public TimingRecord[] records = new TimingRecord[0];
    public TargetInfo value = new TargetInfo();
    public TargetInfo[] items = new TargetInfo[0];
}
