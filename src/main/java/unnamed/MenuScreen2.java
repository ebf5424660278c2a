// The game's menus: the labels of the main menu and of the settings menu (built by Settings2), and the rows of the list screen.
package unnamed;

import java.util.Vector;

import main.GameRegistry;

public final class MenuScreen2 {

    /** Labels of the main menu. */
    public static String[] labels2 = new String[0];
    /** Labels of the settings menu: shield, secondary, extra, reconnect, layout (see Settings2.buildMessages). */
    public static String[] defaultNames = new String[0];
    /** Command of the first settings line; line i runs SETTINGS_COMMAND + i. */
    public static final int SETTINGS_COMMAND = 300;

    /** The rows shown in the list, in the order they were attached. */
    private static Vector rows = new Vector();

    /** Adds a row to the list and returns its place in it. */
    public static int attach(CellData row) {
        int index = rows.indexOf(row);
        if (index >= 0) {
            return index;
        }
        rows.addElement(row);
        return rows.size() - 1;
    }

    /** Opens the settings menu: one line per setting, showing its state. */
    public static void showSettings() {
        Settings2.buildMessages();
        Vector items = new Vector();
        for (int i = 0; i < defaultNames.length; i++) {
            items.addElement(new MenuRenderer(defaultNames[i], GameScreen5.getInstance(), SETTINGS_COMMAND + i, null));
        }
        GameRegistry.menu.show(items);
    }

    /** Switches the setting of a settings line, in the order of Settings2.buildMessages. */
    public static void applySetting(int line) {
        switch (line) {
            case 0:
                Settings2.toggleEnabled();
                break;
            case 1:
                Settings2.toggleSecondary();
                break;
            case 2:
                GameRegistry.extraEnabled = !GameRegistry.extraEnabled;
                Settings2.buildMessages();
                break;
            case 3:
                GameRegistry.pauseFlag = !GameRegistry.pauseFlag;
                Settings2.sendNotification();
                break;
            case 4:
                Settings2.cycleMode();
                break;
            default:
                return;
        }
        showSettings();
    }
}
