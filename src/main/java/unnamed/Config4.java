package unnamed;

import java.util.Vector;

public final class Config4 {

    private final static byte[] byteCodes = {};

    private final static short[] shortCodes = {};

    private static Vector byteCodes2 = new Vector();

    private static Vector byteValueList = new Vector();

    private static Vector cachedLines = new Vector();

    private static Vector byteSet = new Vector();

    private static Vector byteSelections = new Vector();

    public static void clearAndRebuildShortCache() {
        byteValueList.removeAllElements();
        byteSet.removeAllElements();
        byteSelections.removeAllElements();
        cachedLines.removeAllElements();
        for (int i1 = 0; i1 < shortCodes.length; i1++)
            cachedLines.addElement(new Short(shortCodes[i1]));
        Cursor.sharedState.addLine(new StringBuffer()
                .append(ConstantsHolder.stringField20)
                .append(StringDecoder.decode(""))
                .toString(), 0);
    }

    // Toggles the selected item's code in byteCodes2 and reports whether it was added or removed.
    public static void decodeByteTable() {
        Item item;
        byte code = (item = ParserContext.getElements().printTask.value).code;
        for (int i1 = 0; i1 < ParserContext.getElements().inventory.items.length; i1++) {
            Item entry;
            if ((entry = ParserContext.getElements().inventory.items[i1]).code != code)
                continue;
            Byte b = code;
            if (!byteCodes2.contains(b)) {
                byteCodes2.addElement(b);
                String s = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField23, StringDecoder.decode(""), entry.enabled);
                String s1 = new StringBuffer()
                        .append(GameUtils2.replaceAllOccurrences(s, StringDecoder.decode(""), new StringBuffer()
                                .append(StringDecoder.decode(""))
                                .append(code)
                                .toString()))
                        .append(StringDecoder.decode(""))
                        .toString();
                Cursor.sharedState.addLine(s1, 0);
            } else {
                byteCodes2.removeElement(b);
                String s = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField21, StringDecoder.decode(""), entry.enabled);
                String s1 = new StringBuffer()
                        .append(GameUtils2.replaceAllOccurrences(s, StringDecoder.decode(""), new StringBuffer()
                                .append(StringDecoder.decode(""))
                                .append(code)
                                .toString()))
                        .append(StringDecoder.decode(""))
                        .toString();
                Cursor.sharedState.addLine(s1, 0);
            }
            break;
        }
    }

    public static void rebuildByteCache() {
        byteCodes2.removeAllElements();
        for (int i1 = 0; i1 < byteCodes.length; i1++)
            byteCodes2.addElement(new Byte(byteCodes[i1]));
        Cursor.sharedState.addLine(new StringBuffer()
                .append(ConstantsHolder.stringField28)
                .append(StringDecoder.decode(""))
                .toString(), 0);
    }


}
