/*
 * Flips a flag in FlagToggleMessages, then logs its label to GameScreen5's message panel, adding
 * "[OFF]" after being switched off.
 */
package unnamed;

final class ToggleStatusLog implements ValueSupplier {
  private ToggleStatusLog() {}

  @Override
  public final Object getValue() {
    FlagToggleMessages.setFlagD2(!FlagToggleMessages.isFlagD2());
    ScrollingMessagePanel messageLog = GameScreen5.messagePanel;
    String key = StringDecoder.decode("");
    boolean active = FlagToggleMessages.isFlagD2();
    // When the flag is now on, the marker is empty.
    String entry = new StringBuffer().append(key).append(": ").append(active ? "" : "[OFF]").toString();
    messageLog.log(entry, 0);
    return null;
  }

  // Lets other classes reach the private constructor.
  ToggleStatusLog(byte b) {
    this();
  }
}
