package unnamed;

import java.util.Vector;

public final class FlagReport {

   private static boolean firstOption;
   private static boolean secondOption = true;
   private static boolean thirdOption = true;
   private static boolean fourthOption = true;
   private static boolean fifthOption = false;
   private static boolean sixthOption = true;
   private static boolean seventhOption = true;
   private static boolean eighthOption = true;
   // Cell indices that never get a menu entry of their own
   private static Vector excludedIndices = new Vector();
   private static Vector secondaryList = new Vector();
   private static Vector tertiaryList = new Vector();

   // Builds the menu: one entry per eligible cell, then the option toggles and a closing entry.
   public static void buildReport() {
      LogVector menuItems = new LogVector();
      LogVector seenIndices = new LogVector();

      for(int index = 0; index < GameWorld.cells.size(); ++index) {
         Cell cell = (Cell)GameWorld.cells.elementAt(index);
         Integer cellIndex = cell.index;
         if(GameWorld.isAllowed(cell) && !seenIndices.contains(cellIndex) && !excludedIndices.contains(cellIndex)) {
            seenIndices.addElement(cellIndex);
            menuItems.addElement(new MenuRenderer(StringDecoder.decode("") + cell.getCurrentTile().level, new ClaimTask(cell.index)));
         }
      }

      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField02, firstOption), new NullValue((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(StringDecoder.decode(""), eighthOption), new NullCallback((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField04, thirdOption), new EmptyCallback((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(StringDecoder.decode(""), fourthOption), new NullTask((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField05, secondOption), new SilentSupplier((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField06, fifthOption), new RunTask((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField07, sixthOption), new NullValue2((byte)0)));
      menuItems.addElement(new MenuRenderer(GameUtils2.appendOnOffLabel(ConstantsHolder.stringField09, seventhOption), new ValueSupplierTask((byte)0)));
      menuItems.addElement(new MenuRenderer(StringDecoder.decode(""), new FlushTask((byte)0)));
      main.gameScreen.effects.enabled(menuItems);
   }

   // Toggles the first option and shows its new state.
   public static void printInverted() {
      firstOption = !firstOption;
      GameWorld.sharedState.show(ConstantsHolder.stringField02 + StringDecoder.decode("") + ConstantsHolder.labelFor(firstOption), 0);
   }
}
