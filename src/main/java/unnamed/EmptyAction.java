/*
 * Each getValue call clears and rebuilds the short cache through FlagToggleMessages, then returns
 * null.
 */
package unnamed;

final class EmptyAction implements ValueSupplier {

	@Override
	public final Object getValue() {
		FlagToggleMessages.clearAndRebuildShortCache();
		return null;
	}

	private EmptyAction() {
	}

	EmptyAction(byte b) {
		this();
	}
}
