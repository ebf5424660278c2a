/*
 * Each getValue call passes the stored byte to FlagToggleMessages.toggleByte and returns null.
 */
package unnamed;

final class ByteHolder implements ValueSupplier {
	private byte flag;

	public ByteHolder(byte flag) {
		this.flag = flag;
	}

	@Override
	public final Object getValue() {
		FlagToggleMessages.toggleByte(flag);
		return null;
	}
}
