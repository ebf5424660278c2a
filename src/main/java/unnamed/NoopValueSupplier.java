/*
 * Value supplier that toggles the selection group as a side effect and returns null.
 */
package unnamed;

final class NoopValueSupplier implements ValueSupplier {
    private NoopValueSupplier() {}

    @Override
    public final Object getValue() {
        FlagToggleMessages.toggleSelectionGroup();
        return null;
    }

    NoopValueSupplier(byte b) {
        this();
    }
}
