// Menu action of the closing line of the bot options menu (FlagReport): choosing it closes the menu, nothing more.
package unnamed;

final class FlushTask implements ValueSupplier {
    private FlushTask() {
    }

    public final Object getValue() {
        return null;
    }

    // Lets other classes reach the private constructor.
    FlushTask(byte b) {
        this();
    }
}
