/*
 * A ValueSupplier whose getValue calls FlagToggleMessages.toggleFlagH and returns null.
 */
package unnamed;

final class ToggleFlagHAction implements ValueSupplier {
    private ToggleFlagHAction() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagH();
        return null;
    }

    ToggleFlagHAction(byte b) {
        this();
    }
}
