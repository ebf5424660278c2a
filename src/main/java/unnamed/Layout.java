// Tools menu line 8: the layout and display settings.
package unnamed;

public final class Layout {

    private Layout() {
    }

    /** Opens the settings menu. */
    public static void apply() {
        MenuScreen2.showSettings();
    }
}
