package unnamed;

final class NullTask implements ValueSupplier
{
	public final Object getValue()
	{
		FlagToggleMessages.toggleFlagD();
		return null;
	}

	private NullTask()
	{
	}

	// Package-visible entry point to the private constructor
	NullTask(byte b)
	{
		this();
	}
}
