/*
 * Supplier that runs FlagReport.printInverted for its effect and returns null.
 */
package unnamed;

final class NoopTaskOne
  implements ValueSupplier {
  private NoopTaskOne() {}
  
  public final Object getValue() {
    FlagReport.printInverted();
    return null;
  }

  NoopTaskOne(byte b) {
    this();
  }
}
