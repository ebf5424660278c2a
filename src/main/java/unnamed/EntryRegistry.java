/*
 * Holds a shared table of Settings, registered and looked up by short key.
 */
package unnamed;

public final class EntryRegistry {

	public static SyncTable registry;

	static {
		StringSource.init("");
		registry = new SyncTable();
	}

	public static void register(Settings d)     {
		registry.put(d.width, d);
	}

	/**
	 * The id must equal the width the entry was registered under.
	 */
	public static Settings lookup(short id)             {
		return (Settings) registry.get(id);
	}

}
