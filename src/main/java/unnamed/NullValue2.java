package unnamed;

final class NullValue2 implements ValueSupplier {
    private NullValue2() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagG();
        return null;
    }

    NullValue2(byte b) {
        this();
    }
}
