// Menu action of the closing line of the bot options menu (FlagReport): resets the bot to its default lists.
package unnamed;

final class FlushTask implements ValueSupplier {
    private FlushTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.resetBot();
        return null;
    }

    // Lets other classes reach the private constructor.
    FlushTask(byte b) {
        this();
    }
}
