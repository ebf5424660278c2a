package unnamed;

/**
 * plain mutable statics shared by all code, with no locking
 */
public final class DebugFlags
{
    /**
     * Debug mode flag.
     */
    public static boolean debugMode = false;
    /**
     * Verbose mode flag.
     */
    public static boolean verbose = false;
    /**
     * Strict mode flag.
     */
    public static boolean strict = false;
    public static boolean mode = false;
    /**
     * Default prefix.
     */
    public static String defaultPrefix = StringSource.resolve("");
    /**
     * Default suffix.
     */
    public static String defaultSuffix = StringSource.resolve("");
    /**
     * Default name.
     */
    public static String defaultName = StringSource.resolve("");
}
