/*
 * ValueSupplier whose getValue does nothing and returns null.
 */
package unnamed;

final class NoAction implements ValueSupplier {
    private NoAction() {
    }

    public final Object getValue() {
        return null;
    }

    NoAction(byte b) {
        this();
    }
}
