// Menu action of the seventh on/off line of the bot options menu (FlagReport): flips its flag and shows the new state.
package unnamed;

final class NullValue2 implements ValueSupplier {
    private NullValue2() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagG();
        return null;
    }

    // Lets other classes reach the private constructor.
    NullValue2(byte b) {
        this();
    }
}
