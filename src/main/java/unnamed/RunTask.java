package unnamed;

final class RunTask implements ValueSupplier {
    private RunTask() {
    }

    public final Object getValue() {
        FlagToggleMessages.toggleFlagE();
        return null;
    }

    RunTask(byte b) {
        this();
    }
}
