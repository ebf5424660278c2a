/*
 * A ValueSupplier whose getValue calls FlagToggleMessages.toggleFlagA and returns null.
 */
package unnamed;

final class ToggleFlagAAction implements ValueSupplier {
    private ToggleFlagAAction() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagA();
        return null;
    }

    ToggleFlagAAction(byte b) {
        this();
    }
}
