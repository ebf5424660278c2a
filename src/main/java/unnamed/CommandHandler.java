/*
 * Listens to a text box. On an OK command it copies the box's text into the input screen, and on
 * any command it shows the game screen again.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;

final class CommandHandler implements CommandListener {
    private final TextInputScreen field;
    private final TextBox box;

    CommandHandler(TextInputScreen field, TextBox box) {
        this.field = field;
        this.box = box;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getCommandType() == Command.OK) {
            field.setText(box.getString());
        }
        // This runs for every command type, so a non-OK command leaves the text box without
        // changing the field.
        Display.getDisplay(GameMidlet.instance).setCurrent(main.GameRegistry.screen);
    }
}
