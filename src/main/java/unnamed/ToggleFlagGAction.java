/*
 * A ValueSupplier whose getValue calls FlagToggleMessages.toggleFlagG and returns null.
 */
package unnamed;

final class ToggleFlagGAction implements ValueSupplier {
    private ToggleFlagGAction() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagG();
        return null;
    }

    ToggleFlagGAction(byte b) {
        this();
    }
}
