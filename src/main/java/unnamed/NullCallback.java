package unnamed;

final class NullCallback implements ValueSupplier
{
	public final Object getValue()
	{
		FlagToggleMessages.toggleFlagB();
		return null;
	}

	private NullCallback()
	{
	}

	// Package-visible entry point to the private constructor
	NullCallback(byte b)
	{
		this();
	}
}
