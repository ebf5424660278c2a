/*
 * Eagerly created singleton returned by active; its constructor fills all ten enabledSlots entries
 * with new TargetInfo objects, so none of them is null.
 */
package unnamed;

public final class SecondaryStateHolder {
    private static SecondaryStateHolder holder = new SecondaryStateHolder();

    public Object entry;
    public TargetInfo[] enabledSlots = new TargetInfo[10];

    private SecondaryStateHolder() {
        for (int i = 0; i < enabledSlots.length; i++) {
            enabledSlots[i] = new TargetInfo();
        }
    }

    public static SecondaryStateHolder active() {
        return holder;
    }
}
