package unnamed;

final class ClearTask implements ValueSupplier {
    private ClearTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.decodeByteTable();
        return null;
    }

    ClearTask(byte b) {
        this();
    }
}
