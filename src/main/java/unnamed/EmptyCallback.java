package unnamed;

final class EmptyCallback implements ValueSupplier {
    private EmptyCallback() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagA();
        return null;
    }

    EmptyCallback(byte b) {
        this();
    }
}
