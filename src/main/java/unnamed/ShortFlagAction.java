/*
 * ValueSupplier that toggles the flag for its stored short id whenever its value is requested,
 * then returns null.
 */
package unnamed;

final class ShortFlagAction implements ValueSupplier {
    private short id;

    ShortFlagAction(short id) {
        this.id = id;
    }

    public final Object getValue() {
        FlagToggleMessages.toggleShort(id);
        return null;
    }
}
