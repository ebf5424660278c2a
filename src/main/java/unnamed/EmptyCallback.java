// Menu action of the third on/off line of the bot options menu (FlagReport): flips its flag and shows the new state.
package unnamed;

final class EmptyCallback implements ValueSupplier {
    private EmptyCallback() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagA();
        return null;
    }

    // Lets other classes reach the private constructor.
    EmptyCallback(byte b) {
        this();
    }
}
