// Data the travel helper reads from the message log: the recent log records, the current tick and the map names.
package unnamed;

import java.util.Vector;

public final class MessageLog {
    /** The highest map node the route tables link (node 109) plus one. */
    private static final int MAP_COUNT = 110;

    /** Recent log records (Message), newest last. */
    public static Vector messages = new Vector();
    /** The tick of the latest record. */
    public static int cutoff;
    /** The map names, indexed by map node; hidden like the other texts. */
    public static String[] keywords = names(MAP_COUNT);

    private static String[] names(int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = StringDecoder.decode("");
        }
        return names;
    }
}
