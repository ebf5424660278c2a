package unnamed;

final class ToggleStatusLog implements ValueSupplier {
  private ToggleStatusLog() {}

  @Override
  public final Object getValue() {
    FlagToggleMessages.setActive(!FlagToggleMessages.isActive());
    var messageLog = RouteTable.messageLog;
    var key = StringDecoder.decode("");
    var active = FlagToggleMessages.isActive();
    var entry = new StringBuffer().append(key).append(": ").append(active ? "" : "[OFF]").toString();
    messageLog.log(entry, 0);
    return null;
  }

  // Lets other classes reach the private constructor.
  ToggleStatusLog(byte b) {
    this();
  }
}
