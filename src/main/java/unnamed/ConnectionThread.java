package unnamed;

/** Settings of the connection side's caches. */
public final class ConnectionThread {

    /** The sprite cache keeps every entry when this is 130; otherwise it is trimmed past 10 entries. */
    public static int spriteCache;

    private ConnectionThread() {
    }
}
