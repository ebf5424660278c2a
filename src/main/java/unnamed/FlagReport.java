/*
 * Builds and shows a menu from the world's cells and a set of on/off flags. buildReport walks
 * GameWorld.cells in list order and adds one claim entry per eligible cell index. It then appends
 * eight flag toggles, each labeled with its flag's current state, plus a closing entry, and hands
 * the list to main.GameRegistry.menu.show.
 */
package unnamed;

import java.util.Vector;

public final class FlagReport {

   // Cell indices that never get a menu entry of their own
   private static Vector excludedIndices = new Vector();
   private static Vector secondaryList = new Vector();
   private static Vector tertiaryList = new Vector();

   // Builds the menu: one entry per eligible cell, then the option toggles and a closing entry.
   public static void buildReport() {
      LogVector menuItems = new LogVector();
      // Makes sure each index is listed only once: for cells with indices 3, 3, 5 only the first 3
      // and the 5 get entries.
      LogVector seenIndices = new LogVector();

      for(int index = 0; index < GameWorld.cells.size(); ++index) {
         Cell cell = (Cell)GameWorld.cells.elementAt(index);
         Integer cellIndex = cell.index;
         // The index is marked as seen only after isAllowed passes. A disallowed cell therefore
         // does not block a later allowed cell that has the same index.
         if(GameWorld.isAllowed(cell) && !seenIndices.contains(cellIndex) && !excludedIndices.contains(cellIndex)) {
            seenIndices.addElement(cellIndex);
            menuItems.addElement(new MenuRenderer(StringDecoder.decode("") + cell.getCurrentTile().level, new ClaimTask(cell.index)));
         }
      }

      // Each label takes its flag's value at build time. After a toggle, the menu must be rebuilt
      // to show the new state.
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField02, FlagToggleMessages.getFlagC()), new NullValue((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(StringDecoder.decode(""), FlagToggleMessages.getFlagB()), new NullCallback((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField04, FlagToggleMessages.getFlagA()), new ToggleFlagAAction((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(StringDecoder.decode(""), FlagToggleMessages.getFlagD()), new NullTask((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField05, FlagToggleMessages.getFlagF()), new SilentSupplier((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField06, FlagToggleMessages.getFlagE()), new ToggleFlagEAction((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField07, FlagToggleMessages.getFlagG()), new ToggleFlagGAction((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField09, FlagToggleMessages.getFlagH()), new ToggleFlagHAction((byte)0)));
      menuItems.addElement(new MenuRenderer(StringDecoder.decode(""), new NoAction((byte)0)));
      main.GameRegistry.menu.show(menuItems);
   }

   // Toggles the first option and shows its new state.
   public static void printInverted() {
      FlagToggleMessages.toggleFlagC();
   }
}
