package unnamed;

final class NoopTaskOne
  implements ValueSupplier {
  private NoopTaskOne() {}
  
  public final Object getValue() {
    FlagToggleMessages.printInverted();
    return null;
  }

  NoopTaskOne(byte b) {
    this();
  }
}
