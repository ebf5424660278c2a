package unnamed;

final class EmptyAction implements ValueSupplier {

	@Override
	public final Object getValue() {
		FlagToggleMessages.clearAndRebuildShortCache();
		return null;
	}

	private EmptyAction() {
	}

	// Lets other classes reach the private constructor.
	EmptyAction(byte b) {
		this();
	}
}
