package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {
    private static final short[] shortCodes = {};
    private static boolean flagA2;
    private static Vector altEntries = new Vector();
    private static Vector byteSet = new Vector();

    // Toggles the current selection in its set and shows the message for adding or removing it.
    public static void rebuildMessages() {
        Cell _pathE_ = Builder.getSecondary().pathE;
        AnimatedMenu _AnimatedMenu_ = Builder.getSecondary().animatedMenu;
        if (_pathE_ != null) {
            byte _flagA2_ = _pathE_.stringField18().flagA2;
            Integer _i_ = (int) _flagA2_;
            if (!altEntries.contains(_i_)) {
                altEntries.addElement(_i_);
                String _sField12_ = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField12, StringDecoder.getString(""), String.valueOf(Cell.battleSlots[_flagA2_].paused2));
                String message = new StringBuffer().append(GameUtils2.replaceAllOccurrences(_sField12_, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(_flagA2_).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.sharedState.show(message, 0);
            } else {
                altEntries.removeElement(_i_);
                String _sField13__1_ = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField13, StringDecoder.getString(""), String.valueOf(Cell.battleSlots[_flagA2_].paused2));
                String message = new StringBuffer().append(GameUtils2.replaceAllOccurrences(_sField13__1_, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(_flagA2_).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.sharedState.show(message, 0);
            }
        } else if (_AnimatedMenu_ != null) {
            byte _shortCodes_ = _AnimatedMenu_.entry.code;
            Byte _s_ = _shortCodes_;
            if (!byteSet.contains(_s_)) {
                byteSet.addElement(_s_);
                String _sField04__1_ = new StringBuffer().append(GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField04, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(_shortCodes_).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.sharedState.show(_sField04__1_, 0);
            } else {
                byteSet.removeElement(_s_);
                String _sField17__1_ = new StringBuffer().append(GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField17, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(_shortCodes_).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.sharedState.show(_sField17__1_, 0);
            }
        } else {
            GameScreen5.sharedState.show(new StringBuffer().append(ConstantsHolder.stringField19).append(StringDecoder.getString("")).toString(), 0);
        }
    }
}
