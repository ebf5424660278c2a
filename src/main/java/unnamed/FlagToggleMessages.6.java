package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {
    private static Vector entries = new Vector();
    private static Vector altEntries = new Vector();
    private static Vector byteCodes2 = new Vector();
    private static Vector byteValueList = new Vector();
    private static Vector cachedLines = new Vector();
    private static Vector byteSet = new Vector();
    private static Vector byteSelections = new Vector();

    /**
     * Builds the menu for the current cell or sprite. Each toggle line picks one of two
     * templates depending on whether its value is already in the matching list.
     */
    public static void buildEntries() {
        String s = StringDecoder.decode("");
        Cell pathE = Builder.getState().pathE;
        RotatingSprite sprite = Builder.getState().soundAsset;
        LogVector items = new LogVector();
        String s1;
        String s2;
        if (pathE != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField28, StringDecoder.decode(""), StringDecoder.decode("") + pathE.capacityLimit);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField29, StringDecoder.decode(""), StringDecoder.decode("") + pathE.capacityLimit);
            s = entries.contains(Integer.valueOf(pathE.capacityLimit)) ? s1 : s2;
        } else if (sprite != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField25, StringDecoder.decode(""), sprite.details.label);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField31, StringDecoder.decode(""), sprite.details.label);
            s = byteValueList.contains(new Short(sprite.details.id)) ? s1 : s2;
        }

        items.addElement(new MenuRenderer(s, new QuietSupplier((byte) 0)));
        if (pathE != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField25, StringDecoder.decode(""), String.valueOf(pathE.getGroup().name));
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField31, StringDecoder.decode(""), String.valueOf(pathE.getGroup().name));
            s = altEntries.contains(new Integer(pathE.getGroup().id)) ? s1 : s2;
        } else if (sprite != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField17, StringDecoder.decode(""), StringDecoder.decode("") + sprite.details.code);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField03, StringDecoder.decode(""), StringDecoder.decode("") + sprite.details.code);
            s = byteSet.contains(new Byte(sprite.details.code)) ? s1 : s2;
        }

        items.addElement(new MenuRenderer(s, new NoopValueSupplier((byte) 0)));
        if (sprite != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField13, StringDecoder.decode(""), sprite.details.label);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField12, StringDecoder.decode(""), sprite.details.label);
            s = cachedLines.contains(new Short(sprite.details.id)) ? s1 : s2;
            items.addElement(new MenuRenderer(s, new ShortFlagAction(sprite.details.id)));
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField11, StringDecoder.decode(""), StringDecoder.decode("") + sprite.details.code);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField38, StringDecoder.decode(""), StringDecoder.decode("") + sprite.details.code);
            s = byteSelections.contains(new Byte(sprite.details.code)) ? s1 : s2;
            items.addElement(new MenuRenderer(s, new ByteFlagAction(sprite.details.code)));
        }

        if (entries.size() + altEntries.size() > 0) {
            items.addElement(new MenuRenderer(ConstantsHolder.stringField36, new PrintTask((byte) 0)));
        }

        TargetInfo target = Builder.getState().selection.target;
        s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField15, StringDecoder.decode(""), target.name);
        s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField44, StringDecoder.decode(""), target.name);
        s = byteCodes2.contains(Byte.valueOf(target.code)) ? s1 : s2;
        items.addElement(new MenuRenderer(s, new ClearTask((byte) 0)));
        items.addElement(new MenuRenderer(ConstantsHolder.stringField45, new EmptyAction((byte) 0)));
        items.addElement(new MenuRenderer(ConstantsHolder.stringField01, new NoopTaskTwo((byte) 0)));
        if (entries.size() + altEntries.size() > 0) {
            items.addElement(new MenuRenderer(ConstantsHolder.stringField49, new ByteHolder((byte) 0)));
        }

        if (byteValueList.size() + byteSet.size() + cachedLines.size() + byteSelections.size() > 0) {
            items.addElement(new MenuRenderer(ConstantsHolder.stringField46, new ItemListPrinter((byte) 0)));
        }

        items.addElement(new MenuRenderer(ConstantsHolder.stringField50, new TextBuilder((byte) 0)));
        main.instance.canvas.showLines(items);
    }
}
