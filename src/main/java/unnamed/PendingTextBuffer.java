/*
 * Settings4 subclass whose constructor fills inherited text and label from its own two lookup
 * strings and starts disabled.
 */
package unnamed;

public final class PendingTextBuffer extends Settings4 {
    private String pendingName = StringSource.lookup("");
    private String pendingValue = StringSource.lookup("");

    public PendingTextBuffer() {
        this.text = this.pendingName;
        this.label = this.pendingValue;
        this.enabled3 = Presets.initial;
        this.enabled = false;
        this.title = StringSource.lookup("");
    }
}
