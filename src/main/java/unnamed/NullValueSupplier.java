/*
 * Value supplier that clears history as a side effect and returns null.
 */
package unnamed;

final class NullValueSupplier implements ValueSupplier {
    private NullValueSupplier() {}

    @Override
    public final Object getValue() {
        FlagToggleMessages.clearHistory();
        return null;
    }

    NullValueSupplier(byte b) {
        this();
    }
}
