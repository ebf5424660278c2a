// Menu action of the bot target menu: shows the watched cell ids and group ids.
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

    // The elements of the list separated by the hidden separator.
    private static String join(Vector list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                buffer.append(StringDecoder.decode(""));
            }
            buffer.append(list.elementAt(i));
        }
        return buffer.toString();
    }

    // Lets other classes reach the private constructor.
    PrintTask(byte b) {
        this();
    }
}
