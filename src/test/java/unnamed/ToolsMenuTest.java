/*
 * Opens the tools menu with key code 120 on the game canvas and walks it with 8 (down) and 5
 * (fire), checking that the options line flips the first option and closes the menu. It also calls
 * FlagToggleMessages directly: a short toggled twice is gone again, and resetBot brings back the
 * default shorts and empties the byte selections.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import main.GameRegistry;

/** The tools menu and the filter lists it keeps (FlagToggleMessages). */
public class ToolsMenuTest {

    @Test
    public void theToolsKeyOpensTheMenuAndItsOptionsMenuFlipsAnOption() throws Exception {
        Emulator.start();
        GameScreen2 canvas = (GameScreen2) GameRegistry.screen;
        // Read first so the test holds whichever way the flag starts.
        boolean before = FlagToggleMessages.getFlagC();
        Emulator.press(canvas, 120);
        assertTrue(GameRegistry.menu.isOpen());
        // the second line of the tools menu opens the options; its first line flips the first option
        Emulator.press(canvas, javax.microedition.lcdui.Canvas.KEY_NUM8);
        Emulator.press(canvas, javax.microedition.lcdui.Canvas.KEY_NUM5);
        // The menu is still open after the first fire because the options line opens a submenu;
        // only the fire on that submenu's line closes it.
        assertTrue(GameRegistry.menu.isOpen());
        Emulator.press(canvas, javax.microedition.lcdui.Canvas.KEY_NUM5);
        assertFalse(GameRegistry.menu.isOpen());
        assertEquals(!before, FlagToggleMessages.getFlagC());
    }

    @Test
    public void toggledCodesComeAndGoAndTheResetBringsBackTheDefaults() throws Exception {
        Emulator.start();
        // Two entries with ids 4321 and 225 are registered before the defaults are counted, so the
        // later toggles refer to known entries.
        EntryRegistry.register(new Settings((short) 4321, (byte) 9, (byte) 1, "", "", 0, (short) 0, (short) 0, false));
        EntryRegistry.register(new Settings((short) 225, (byte) 9, (byte) 1, "", "", 0, (short) 0, (short) 0, false));
        int defaults = FlagToggleMessages.getShortObjects().size();
        // Toggling an id that is not selected adds it, and toggling it again removes it.
        FlagToggleMessages.toggleShort((short) 4321);
        assertTrue(FlagToggleMessages.getShortObjects().contains(new Short((short) 4321)));
        FlagToggleMessages.toggleShort((short) 4321);
        assertFalse(FlagToggleMessages.getShortObjects().contains(new Short((short) 4321)));

        // Toggling 225, which the size check shows to be among the defaults, removes it, giving
        // defaults - 1. The byte toggle adds a byte selection for the reset to clear.
        FlagToggleMessages.toggleShort((short) 225);
        FlagToggleMessages.toggleByte((byte) 7);
        assertEquals(defaults - 1, FlagToggleMessages.getShortObjects().size());
        // The reset restores the default count with 225 first and leaves no byte selected.
        FlagToggleMessages.resetBot();
        assertEquals(defaults, FlagToggleMessages.getShortObjects().size());
        assertEquals(new Short((short) 225), FlagToggleMessages.getShortObjects().elementAt(0));
        assertTrue(FlagToggleMessages.getByteSelections().isEmpty());
    }
}
