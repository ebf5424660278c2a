/*
 * Two public static String arrays, each filled with five decoded strings when the class is first
 * initialized.
 */
package unnamed;

public final class StringTable {
  public static String[] keys;
  public static String[] values;

  static {
    String[] ss = {
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode("")
    };
    // keys and values are not final, so any code can replace either array after initialization.
    keys = new String[] {
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode("")
    };
    values = new String[] {
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode(""),
    StringDecoder.decode("")
    };
  }
}
