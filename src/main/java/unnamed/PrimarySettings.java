/*
 * Preset setting that starts disabled and copies the overlay label switch into its inherited flag.
 */
package unnamed;

public final class PrimarySettings extends Settings4 {

    public PrimarySettings(){
        // Field initializers run before this body, so keyName is already resolved here.
        text = keyName;
        label = valueName;
        enabled3 = TimerOverlay.showLabels;
        enabled = false;
        title = StringSource.resolve("");
    }

    private String keyName = StringSource.resolve("");

    private String valueName = StringSource.resolve("");


}
