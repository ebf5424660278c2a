package unnamed;

/** Defaults of optional features. */
public final class FeatureFlags {

    /** Whether an optional feature starts switched on. */
    public static boolean defaultEnabled = true;

    private FeatureFlags() {
    }
}
