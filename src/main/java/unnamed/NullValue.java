/*
 * A ValueSupplier whose getValue calls FlagToggleMessages.toggleFlagC and then returns null.
 */
package unnamed;

final class NullValue implements ValueSupplier {
    private NullValue() {
    }

    @Override
    public final Object getValue() { FlagToggleMessages.toggleFlagC(); return null; }

    NullValue(byte b) {
        this();
    }
}
