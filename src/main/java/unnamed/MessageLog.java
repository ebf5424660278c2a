/*
 * Static log holder: a Vector of messages, a cutoff value, and 110 keyword strings that names
 * creates at class load with one decode call each.
 */
package unnamed;

import java.util.Vector;

public final class MessageLog {
    private static final int MAP_COUNT = 110;

    public static Vector messages = new Vector();
    public static int cutoff;
    public static String[] keywords = names(MAP_COUNT);

    private static String[] names(int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = StringDecoder.decode("");
        }
        return names;
    }
}
