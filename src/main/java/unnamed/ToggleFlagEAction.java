/*
 * A ValueSupplier whose getValue calls FlagToggleMessages.toggleFlagE and returns null.
 */
package unnamed;

final class ToggleFlagEAction implements ValueSupplier {
    private ToggleFlagEAction() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagE();
        return null;
    }

    ToggleFlagEAction(byte b) {
        this();
    }
}
