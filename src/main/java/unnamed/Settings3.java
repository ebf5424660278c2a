/*
 * Settings entry whose text, label and title come from decoded strings. It starts disabled, and
 * enabled3 copies ClockTicker.enabled2 once, at construction.
 */
package unnamed;

public final class Settings3 extends Settings4 {
    private String title4;
    private String label2;

    public Settings3 () {
        title4 = StringDecoder.decode("");
        label2 = StringDecoder.decode("");
        text = title4;
        label = label2;
        enabled3 = ClockTicker.enabled2;
        enabled = false;
        title = StringDecoder.decode("");
    }
}
