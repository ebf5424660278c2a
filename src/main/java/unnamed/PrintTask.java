/*
 * ValueSupplier that logs both FlagToggleMessages lists through GameRegistry.log, each one joined
 * with a separator and introduced by its own prefix, and then returns null.
 */
package unnamed;

import java.util.Vector;

final class PrintTask implements ValueSupplier {
    private PrintTask() {
    }

    public final Object getValue() {
        String report = new StringBuffer().append(StringDecoder.decode("")).append(join(FlagToggleMessages.getEntries()))
                .append(StringDecoder.decode("")).append(join(FlagToggleMessages.getAltEntries())).toString();
        main.GameRegistry.log(report);
        return null;
    }

    private static String join(Vector list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // The separator goes only between elements, so a one-element list has none and an
            // empty list gives an empty string.
            if (i > 0) {
                buffer.append(StringDecoder.decode(""));
            }
            buffer.append(list.elementAt(i));
        }
        return buffer.toString();
    }

    PrintTask(byte b) {
        this();
    }
}
