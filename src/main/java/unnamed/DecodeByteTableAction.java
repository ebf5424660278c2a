/*
 * A value supplier whose getValue runs FlagToggleMessages.decodeByteTable and always returns null.
 * The constructor's byte argument is ignored.
 */
package unnamed;

final class DecodeByteTableAction implements ValueSupplier {
    private DecodeByteTableAction() {
    }

    public final Object getValue() {
        FlagToggleMessages.decodeByteTable();
        return null;
    }

    DecodeByteTableAction(byte b) {
        this();
    }
}
