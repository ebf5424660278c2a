// Menu action of the bot target menu: adds or removes the focused target's code in the byte-code list.
package unnamed;

final class ClearTask implements ValueSupplier {
    private ClearTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.decodeByteTable();
        return null;
    }

    // Lets other classes reach the private constructor.
    ClearTask(byte b) {
        this();
    }
}
