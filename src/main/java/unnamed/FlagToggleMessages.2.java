package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {

    private static Vector entries = new Vector();
    private static Vector byteValueList = new Vector();
    private static Vector byteSelections = new Vector();

    // Toggles the selected cell's id, or else the selected item's code, in its set and shows a message.
    public static void flushPending() {
        Cell pathEGuard = Builder.secondary().pathE;
        Button pauseMenu = Builder.secondary().pauseMenu;
        if (pathEGuard != null) {
            int id = pathEGuard.overlayX;
            Integer boxedId = id;
            if (!entries.contains(boxedId)) {
                entries.addElement(boxedId);
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField10,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(id).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.instance.showText(msg, 0);
            } else {
                entries.removeElement(boxedId);
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField11,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(id).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.instance.showText(msg, 0);
            }
        } else if (pauseMenu != null) {
            short entryId = pauseMenu.settings.flagCode;
            Short boxedCode = entryId;
            if (!byteValueList.contains(boxedCode)) {
                byteValueList.addElement(boxedCode);
                String name = EntryRegistry.lookup(entryId).paused2;
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField15,
                        StringDecoder.decode(""), name);
                msg = GameUtils2.replaceAllOccurrences(msg,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(entryId).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.instance.showText(msg, 0);
            } else {
                byteValueList.removeElement(boxedCode);
                String name = EntryRegistry.lookup(entryId).paused2;
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField14,
                        StringDecoder.decode(""), name);
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                msg = GameUtils2.replaceAllOccurrences(msg,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(entryId).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.instance.showText(msg, 0);
            }
        } else {
            String msg = new StringBuffer().append(ConstantsHolder.stringField18).append(StringDecoder.decode("")).toString();
            GameScreen5.instance.showText(msg, 0);
        }
    }
}
