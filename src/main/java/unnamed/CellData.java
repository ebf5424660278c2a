/*
 * Holds the state of one grid-like element: its item cells, cursor, margins, visual properties and
 * four region indices, with queries over the cells and the settings mode.
 */
package unnamed;

public final class CellData {
   public Item[] cells;
   public Settings settings;
   public LogVector logVector;
   public int cursorX;
   public int cursorY;
   public boolean dirty;
   public int lineCount;
   public int columnCount;
   public int rowHeight;
   public long lastUpdateMillis;
   public boolean visible;
   public int charWidth;
   public int tabStop;
   public int leftMargin;
   public int topMargin;
   public int rightMargin;
   public int bottomMargin;
   public int scrollTop;
   public int flags;
   public int contentHeight;
   public short selectedIndex = -1;
   public byte colorIndex = -1;
   public int styleFlags;
   public boolean enabled;
   public boolean focused = false;
   public String label = StringDecoder.decode("");
   public int rotation;
   public byte alpha;
   public boolean locked;

   /**
    * All four region indices start at -1 and change only through setRegion or direct field writes.
    */
   public int anchorIndex = -1;
   public int focusIndex = -1;
   public int hoverIndex = -1;
   public int pressedIndex = -1;

   public String caption = StringDecoder.decode("");

   public CellData() {
      // colour table built here but never used
      int[][] table = {
         {18687, 16869, 15052, 13235, 11161, 9344},
         {45824, 39168, 32768, 26112, 19712, 13056},
         {16744192, 15037184, 13395456, 11753728, 10046464, 8404992},
         {13500671, 12058853, 10682572, 9371827, 7995545, 6684800},
         {16711705, 15007767, 13369364, 11730962, 10027023, 8388621}
      };
   }

   public final void initialize() {
      // Rotation takes whatever MenuScreen2.attach returns for this instance.
      rotation = MenuScreen2.attach(this);
   }

   /**
    * Scans cells in order, skipping null slots, and returns true at the first item whose entry
    * code is 'W'. An empty array gives false; cells must not be null.
    */
   public final boolean hasMarker() {
      for (int i = 0; i < cells.length; i++) {
         Item item;
         if ((item = cells[i]) != null && item.entry.code == 'W') {
            return true;
         }
      }
      return false;
   }

   /**
    * True for modes 0 through 5 and for 11, 23, 32 and 35; mode 6 gives false. Settings must be
    * set first.
    */
   public final boolean isSeparator() {
      if (settings.mode >= 0 && settings.mode < 6 || settings.mode == 32 || settings.mode == 35
            || settings.mode == 11 || settings.mode == 23) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Overwrites all four indices together, without range checks.
    */
   public final void setRegion(int anchorIndex, int focusIndex, int hoverIndex, int pressedIndex) {
      this.anchorIndex = anchorIndex;
      this.focusIndex = focusIndex;
      this.hoverIndex = hoverIndex;
      this.pressedIndex = pressedIndex;
   }

}
