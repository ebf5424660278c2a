// Menu action of the eighth on/off line of the bot options menu (FlagReport): flips its flag and shows the new state.
package unnamed;

final class ValueSupplierTask implements ValueSupplier {
    private ValueSupplierTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagH();
        return null;
    }

    // Lets other classes reach the private constructor.
    ValueSupplierTask(byte b) {
        this();
    }
}
