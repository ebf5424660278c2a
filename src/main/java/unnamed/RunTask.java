// Menu action of the sixth on/off line of the bot options menu (FlagReport): flips its flag and shows the new state.
package unnamed;

final class RunTask implements ValueSupplier {
    private RunTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagE();
        return null;
    }

    // Lets other classes reach the private constructor.
    RunTask(byte b) {
        this();
    }
}
