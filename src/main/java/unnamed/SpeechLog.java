/*
 * Bounded entry log: enqueueEntry appends, and once there are more than 30 entries it drops the
 * oldest, so the 31st add evicts the first.
 */
package unnamed;

public final class SpeechLog {

    private static final int MAX_ENTRIES = 30;

    public boolean enabled = true;
    public LogVector entries = new LogVector(StringDecoder.decode(""));

    public final void enqueueEntry(Entry entry) {
        entries.addElement(entry);
        if (entries.size() > MAX_ENTRIES) {
            entries.removeElementAt(0);
        }
    }
}
