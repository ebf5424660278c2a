/*
 * Static entry point that opens the settings list through MenuScreen2.showSettings.
 */
package unnamed;

public final class Layout {

    private Layout() {
    }

    public static void apply() {
        MenuScreen2.showSettings();
    }
}
