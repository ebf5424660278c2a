// The game's menus: the labels of the main menu and of the settings menu (built by Settings2), and the rows of the list screen.
package unnamed;

import java.util.Vector;

import main.GameMidlet;
import main.GameRegistry;

public final class MenuScreen2 {

    /** Labels of the main menu. */
    public static String[] labels2 = new String[0];
    /** Labels of the settings menu: shield, secondary, extra, reconnect, layout (see Settings2.buildMessages). */
    public static String[] defaultNames = new String[0];
    /** Command of the first settings line; line i runs SETTINGS_COMMAND + i. */
    public static final int SETTINGS_COMMAND = 300;

    /** Command of the first job of the game menu; a line that opens job j runs MENU_COMMAND + j (see openLine). */
    public static final int MENU_COMMAND = 400;
    /**
     * The jobs of the nine lines that Settings2.buildArgs always builds, in its order: 0 chat box, 1 two-field form,
     * 3 settings, 4 exit; -1..-5 the stat prompt of tier 1..5 (the five option lines). The line it puts fourth in
     * debug mode and the lines it appends open the link (job 2).
     */
    private static final int[] LINE_JOBS = {0, -1, -2, -3, 1, -4, 3, -5, 4};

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

    /** Opens the game menu: the lines Settings2.buildArgs builds, each opening its job (LINE_JOBS). */
    public static void showMenu() {
        Settings2.buildArgs();
        boolean debug = Builder.getConfig().debugMode;
        Vector items = new Vector();
        for (int i = 0; i < labels2.length; i++) {
            int line = debug && i > 3 ? i - 1 : i;
            int job = debug && i == 3 || line >= LINE_JOBS.length ? 2 : LINE_JOBS[line];
            items.addElement(job < 0 ? new MenuRenderer(labels2[i], TariffCalculator.getInstance(), -job, null)
                    : new MenuRenderer(labels2[i], GameScreen5.getInstance(), MENU_COMMAND + job, null));
        }
        GameRegistry.menu.show(items);
    }

    /** Runs a job of the game menu (see LINE_JOBS). */
    public static void openLine(int job) {
        switch (job) {
            case 0:
                // the chat box over the in-game screen, which gets the text typed in it (Store.put)
                ResetUtil.reset(MenuScreen4.getInstance());
                MenuScreen4.getInstance().setText(StringDecoder.decode(""));
                break;
            case 1:
                MenuScreen.getInstance().reset();
                break;
            case 2:
                MenuScreen.getInstance().openUrl();
                break;
            case 3:
                showSettings();
                break;
            case 4:
                GameMidlet.instance.exitGame();
                break;
            default:
                break;
        }
    }
}
