// The speech of the characters on the map: the lines said so far, and whether speech boxes are shown.
package unnamed;

public final class SpeechLog {

    private static final int MAX_ENTRIES = 30;

    /** Speech boxes are shown on the map. */
    public boolean enabled = true;
    /** The lines said, oldest first. */
    public LogVector entries = new LogVector(StringDecoder.decode(""));

    /** Keeps a line said by a character; the oldest line goes when there are too many. */
    public final void enqueueEntry(Entry entry) {
        entries.addElement(entry);
        if (entries.size() > MAX_ENTRIES) {
            entries.removeElementAt(0);
        }
    }
}
