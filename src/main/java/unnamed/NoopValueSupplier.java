package unnamed;

final class NoopValueSupplier implements ValueSupplier {
    private NoopValueSupplier() {}

    @Override
    public final Object getValue() {
        FlagToggleMessages.rebuildMessages();
        return null;
    }

    NoopValueSupplier(byte b) {
        this();
    }
}
