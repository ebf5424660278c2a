package unnamed;

final class FlushTask implements ValueSupplier {
    private FlushTask() {
    }

    public final Object getValue() {
        return null;
    }

    FlushTask(byte b) {
        this();
    }
}
