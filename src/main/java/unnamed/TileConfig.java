/*
 * Stores a mutable settings record: the constructor copies the given index, port, host, user,
 * secondary value and flags, stamps it with the registry start time and sets fixed defaults;
 * setPosition later overwrites the index and both page fields.
 */
package unnamed;

import main.GameRegistry;

public final class TileConfig {

	public TileConfig(int index, short port, String host, String user, int secondary, short flagBits) {
		primaryIndex = 0;
		secondaryIndex = 0;
		tertiaryIndex = 0;
		bufferCount = 0;
		maxRetries = 0;
		timeoutSeconds = 0;
		retryDelay = 1;
		pageSize = 0;
		pageOffset = 0;
		new LogVector(
			StringSource.decode("")
		);
		primaryIndex = index;
		portNumber = port;
		hostName = host;
		userName = user;
		flags = flagBits;
		createdAt = GameRegistry.startMillis;
		secondaryIndex = secondary;
		// Values of zero or below become 1, so secondaryIndex is at least 1 after construction,
		// e.g. -3 is stored as 1.
		if (secondaryIndex <= 0) {
			secondaryIndex = 1;
		}
		tertiaryIndex = 0;
		bufferCount = 0;
		maxRetries = 4;
		timeoutSeconds = 6;
	}

	public final void setPosition(int entity, int currentMatrixX, int currentMatrixY) {
		primaryIndex = entity;
		pageSize = currentMatrixX;
		pageOffset = currentMatrixY;
	}

	public int primaryIndex;
	public int secondaryIndex;
	public int tertiaryIndex;
	public int bufferCount;
	public int maxRetries;
	public int timeoutSeconds;
	public int retryDelay;
	public int pageSize;
	public int pageOffset;
	public String hostName;
	public String userName;
	public short portNumber;
	public short flags;
	public long createdAt;
}
