/*
 * Supplier that runs FlagToggleMessages.rebuildByteCache for its effect, always returning null.
 */
package unnamed;

final class NoopTaskTwo
  implements ValueSupplier {
  private NoopTaskTwo() {}
  
  public final Object getValue() {
    FlagToggleMessages.rebuildByteCache();
    return null;
  }

  NoopTaskTwo(byte b) {
    this();
  }
}
