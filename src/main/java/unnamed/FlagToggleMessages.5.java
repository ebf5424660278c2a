package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {
  // Adds the value to the set or removes it if present, then shows the matching message.
  public static void toggleShort(final short s) {
    Short s1 = Short.valueOf(s);
    if (cachedLines.contains(s1)) {
      cachedLines.removeElement(s1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.stringField24,
        StringDecoder.decode(""),
        EntryRegistry.lookup(s).enabled
      );
      s2 = GameUtils2.replaceAllOccurrences(
        s2,
        StringDecoder.decode(""),
        StringDecoder.decode("") + s
      ) + StringDecoder.decode("");
      GameScreen5.sharedState.showMessage(s2, 0);
    } else {
      cachedLines.addElement(s1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.shortAddedMessage,
        StringDecoder.decode(""),
        EntryRegistry.lookup(s).enabled
      );
      s2 = GameUtils2.replaceAllOccurrences(
        s2,
        StringDecoder.decode(""),
        StringDecoder.decode("") + s
      ) + StringDecoder.decode("");
      GameScreen5.sharedState.showMessage(s2, 0);
    }
  }

  // Adds the value to the set or removes it if present, then shows the matching message.
  public static void toggleByte(final byte b) {
    Byte b1 = Byte.valueOf(b);
    if (byteSelections.contains(b1)) {
      byteSelections.removeElement(b1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.stringField27,
        StringDecoder.decode(""),
        StringDecoder.decode("") + b
      ) + StringDecoder.decode("");
      GameScreen5.sharedState.showMessage(s2, 0);
    } else {
      byteSelections.addElement(b1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.stringField26,
        StringDecoder.decode(""),
        StringDecoder.decode("") + b
      ) + StringDecoder.decode("");
      GameScreen5.sharedState.showMessage(s2, 0);
    }
  }

  private static Vector cachedLines = new Vector();
  private static Vector byteSelections = new Vector();
}
