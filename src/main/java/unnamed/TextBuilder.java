/*
 * Builds a log line and returns null. For each byte in Config4.slotList(), it appends the name and
 * code of the first matching slot among the active holder's enabled slots.
 */
package unnamed;

final class TextBuilder implements ValueSupplier {

    public final Object getValue() {
        String map = new StringBuffer().append(ConstantsHolder.SOME_CONST).append(StringDecoder.decode("")).toString();
        // append the label and value of the first matching slot for each listed value
        for (int i = 0; i < Config4.slotList().size(); i++) {
            byte slotValue = ((Byte) Config4.slotList().elementAt(i)).byteValue();
            // Only indexes 0 to 9 are scanned, so enabledSlots needs at least 10 entries. A value
            // with no matching slot adds nothing.
            for (int j = 0; j < 10; j++) {
                TargetInfo slot;
                if ((slot = SecondaryStateHolder.active().enabledSlots[j]).code == slotValue) {
                    map = new StringBuffer().append(map).append(slot.name).append(StringDecoder.decode("")).append(slotValue).append(StringDecoder.decode("")).toString();
                    break;
                }
            }
        }
        main.GameRegistry.log(map);
        return null;
    }

    private TextBuilder() { }

    /**
     * The byte argument is ignored; this just calls the private constructor.
     */
    TextBuilder(byte b) {
        this();
    }
}
