/*
 * Preset setting that starts disabled and copies the feature default flag.
 */
package unnamed;

public final class SecondarySettings extends Settings4 {

    public SecondarySettings(){
        // Initializers below run first, so tag already holds its resolved value.
        text = tag;
        label = altTag;
        enabled3 = FeatureFlags.defaultEnabled;
        enabled = false;
        title = StringSource.resolve("");
    }

    private String tag = StringSource.resolve("");

    private String altTag = StringSource.resolve("");

}
