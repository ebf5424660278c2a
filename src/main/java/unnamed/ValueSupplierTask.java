package unnamed;

final class ValueSupplierTask implements ValueSupplier {
    private ValueSupplierTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagH();
        return null;
    }

    ValueSupplierTask(byte b) {
        this();
    }
}
