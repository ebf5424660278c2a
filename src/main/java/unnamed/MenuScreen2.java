/*
 * Builds the settings list and the main list on GameRegistry.menu and carries out numbered
 * actions. showSettings creates one row per defaultNames entry with command 300 + index; showMenu
 * maps each labels2 row through LINE_JOBS to a command for GameScreen5 or for TariffCalculator.
 * applySetting toggles a setting by number and reopens the settings list, openLine runs a job by
 * number, and attach keeps a list of distinct rows and returns each row's index.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;
import main.GameRegistry;

public final class MenuScreen2 {

    public static String[] labels2 = new String[0];
    public static String[] defaultNames = new String[0];
    public static final int SETTINGS_COMMAND = 300;

    public static final int MENU_COMMAND = 400;
    /**
     * Row-to-job table: a non-negative entry becomes command 400 + job for GameScreen5, a negative
     * one is negated into a TariffCalculator command; e.g. row 1 holds -1 and sends command 1.
     */
    private static final int[] LINE_JOBS = {0, -1, -2, -3, 1, -4, 3, -5, 4};

    private static Vector rows = new Vector();

    public static int attach(CellData row) {
        // An equal row already present returns its existing index, so each row is stored once.
        int index = rows.indexOf(row);
        if (index >= 0) {
            return index;
        }
        rows.addElement(row);
        return rows.size() - 1;
    }

    public static void showSettings() {
        // Settings2.buildMessages runs before defaultNames is read, so any names it refreshes
        // appear in the list.
        Settings2.buildMessages();
        Vector items = new Vector();
        for (int i = 0; i < defaultNames.length; i++) {
            items.addElement(new MenuRenderer(defaultNames[i], GameScreen5.getInstance(), SETTINGS_COMMAND + i, null));
        }
        GameRegistry.menu.show(items);
    }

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
            // Unknown lines return without reopening the list; every handled case reopens it so
            // the new state is shown.
            default:
                return;
        }
        showSettings();
    }

    public static void showMenu() {
        Settings2.buildArgs();
        boolean debug = Builder.getConfig().debugMode;
        Vector items = new Vector();
        for (int i = 0; i < labels2.length; i++) {
            // In debug mode row 3 is forced to job 2 and later rows read one table entry earlier;
            // e.g. row 5 uses LINE_JOBS[4] = 1. Rows past the table also get job 2.
            int line = debug && i > 3 ? i - 1 : i;
            int job = debug && i == 3 || line >= LINE_JOBS.length ? 2 : LINE_JOBS[line];
            // Negative jobs are negated into a TariffCalculator command; others go to GameScreen5
            // as 400 + job, e.g. job 3 becomes 403.
            items.addElement(job < 0 ? new MenuRenderer(labels2[i], TariffCalculator.getInstance(), -job, null)
                    : new MenuRenderer(labels2[i], GameScreen5.getInstance(), MENU_COMMAND + job, null));
        }
        GameRegistry.menu.show(items);
    }

    public static void openLine(int job) {
        // Job numbers outside 0 to 4 do nothing.
        switch (job) {
            case 0:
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
