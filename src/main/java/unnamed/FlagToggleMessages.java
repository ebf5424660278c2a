/*
 * Holds a set of static on/off switches and several Vector-backed toggle sets, and turns each user
 * action into a change of that state plus a line logged to GameScreen5.messagePanel. The selection
 * toggles read the current cell or sprite from Builder.getState(), add its key to the matching
 * Vector if absent or remove it if present, then fill a ConstantsHolder template with the name and
 * number. buildEntries reads the same Vectors back to choose, for each menu line, between the
 * label for a key already present and the label for one not present, and hands the list to
 * main.GameRegistry.menu. The getters return the live Vectors, so a caller shares the same state.
 * The clear and rebuild methods either empty sets or restore them to their seed codes.
 */
package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {

	/**
	 * Seed codes boxed into byteCodes2 by the static block, and again by rebuildByteCache through
	 * byteCodes, which refers to this same array.
	 */
	private static final byte[] BYTE_CODES = {0,
			2, 17, 4, 13};
	/**
	 * Seed codes boxed into cachedLines at class load; clearAndRebuildShortCache refills from
	 * shortCodes, a separate array holding the same ten values.
	 */
	private static final short[] SHORT_CODES = {225,
			353, 354, 355, 356, 357, 358, 359, 360, 362};

	/**
	 * flagA and flagE start false and the other six start true; each is flipped only by its
	 * toggleFlag method and read by its getter.
	 */
	private static boolean flagA;
	private static boolean flagB   = true;
	private static boolean flagC   = true;
	private static boolean flagD   = true;
	private static boolean flagE = false;
	private static boolean flagF   = true;
	private static boolean flagG  = true;
	private static boolean flagH    = true;

	/**
	 * Integer keys taken from a selected cell's capacityLimit. Vector.contains compares with
	 * equals, so keys must stay boxed as Integer: a Short 5 would not match an Integer 5.
	 */
	private static Vector entries = new Vector();
	/**
	 * Integer group keys from toggleSelectionGroup; clearHistory empties this together with
	 * entries.
	 */
	private static Vector altEntries = new Vector();
	/**
	 * Byte codes seeded from BYTE_CODES, toggled by decodeByteTable and checked against the
	 * selection target in buildEntries.
	 */
	private static Vector byteCodes2 = new Vector();
	/**
	 * Appended to the flagF message when that flag turns on; nothing in this class changes it.
	 */
	private static int defaultLevel = 7;
	/**
	 * Short keys from a sprite's frameSet.width, toggled by toggleSelectionId.
	 */
	private static Vector byteValueList = new Vector();
	/**
	 * Short keys toggled by toggleShort; unlike most sets here it starts non-empty.
	 */
	private static Vector cachedLines = new Vector();
	/**
	 * Byte keys toggled by toggleByte; starts empty.
	 */
	private static Vector byteSelections = new Vector();
	
	// Boxes the code tables into their lists
	static{
		// Static initializers run in textual order, so this block can only rely on the upper-case
		// tables declared above it; byteSet, shortCodes and byteCodes further down are not yet
		// assigned here and are not touched.
		short [] shortCodes = SHORT_CODES;
		byte[]byteCodes = BYTE_CODES;
		for(short i = 0;i<byteCodes.length;i++){
			byteCodes2.addElement(new Byte(byteCodes[i]));
		}
		for(short i = 0;i<shortCodes.length;i++){
			cachedLines.addElement(new Short(shortCodes[i]));
		}
	}

	public static boolean getFlagA() {
		return flagA;
	}

	public static boolean getFlagB() {
		return flagB;
	}

	public static boolean getFlagC() {
		return flagC;
	}

	public static boolean getFlagD() {
		return flagD;
	}

	public static boolean getFlagE() {
		return flagE;
	}

	public static boolean getFlagF() {
		return flagF;
	}

	public static boolean getFlagG() {
		return flagG;
	}

	public static boolean getFlagH() {
		return flagH;
	}

	/**
	 * Returns the field itself, so changes made by the caller change what buildEntries and the
	 * toggles see.
	 */
	public static Vector getEntries() {
		return entries;
	}

	public static Vector getAltEntries() {
		return altEntries;
	}
	
	public static int getDefaultLevel() {
		return defaultLevel;
	}

	public static Vector getPendingB() {
		return byteValueList;
	}

	public static Vector getShortObjects(){
		return cachedLines;
	}

	/**
	 * Returns byteSet, the same Vector that getByteSet returns.
	 */
	public static Vector getPendingA() {
		return byteSet;
	}
	
	public static Vector getByteSelections(){
		return byteSelections;
	}

    // Toggles the selected cell's id, or else the selected item's code, in its set and shows a message.
    public static void toggleSelectionId() {
        // The cell is checked first, so when both a cell and a sprite are selected only the cell's
        // id is toggled.
        Cell cell = Builder.getState().selectedCell;
        RotatingSprite item = Builder.getState().selectedSprite;
        if (cell != null) {
            int id = cell.capacityLimit;
            // Boxed as Integer to match the Integer.valueOf lookup buildEntries uses for the same
            // key.
            Integer boxedId = id;
            if (!entries.contains(boxedId)) {
                entries.addElement(boxedId);
                // The added message fills stringField10 with the id; the removal branch uses
                // stringField11 instead.
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField10,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(id).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.messagePanel.log(msg, 0);
            } else {
                entries.removeElement(boxedId);
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField11,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(id).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.messagePanel.log(msg, 0);
            }
        } else if (item != null) {
            // The sprite's frameSet.width is the key, boxed as Short; its display name comes from
            // EntryRegistry.lookup of the same number.
            short entryId = item.frameSet.width;
            Short boxedCode = entryId;
            if (!byteValueList.contains(boxedCode)) {
                byteValueList.addElement(boxedCode);
                String name = EntryRegistry.lookup(entryId).title;
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField15,
                        StringDecoder.decode(""), name);
                msg = GameUtils2.replaceAllOccurrences(msg,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(entryId).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.messagePanel.log(msg, 0);
            } else {
                byteValueList.removeElement(boxedCode);
                String name = EntryRegistry.lookup(entryId).title;
                String msg = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField14,
                        StringDecoder.decode(""), name);
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                msg = GameUtils2.replaceAllOccurrences(msg,
                        StringDecoder.decode(""), new StringBuffer().append(StringDecoder.decode("")).append(entryId).toString());
                msg = new StringBuffer().append(msg).append(StringDecoder.decode("")).toString();
                GameScreen5.messagePanel.log(msg, 0);
            }
        } else {
            // With nothing selected, stringField18 is logged and no set changes.
            String msg = new StringBuffer().append(ConstantsHolder.stringField18).append(StringDecoder.decode("")).toString();
            GameScreen5.messagePanel.log(msg, 0);
        }
    }

    private static boolean flagA2;

    // Toggles the current selection in its set and shows the message for adding or removing it.
    public static void toggleSelectionGroup() {
        Cell cell = Builder.getState().selectedCell;
        RotatingSprite item = Builder.getState().selectedSprite;
        if (cell != null) {
            // The byte cast keeps only the low eight bits, so an id of 200 is stored and printed
            // as -56.
            byte groupId = (byte) cell.getGroup().id;
            Integer boxedId = (int) groupId;
            if (!altEntries.contains(boxedId)) {
                altEntries.addElement(boxedId);
                String added = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField12, StringDecoder.getString(""), String.valueOf(cell.getGroup().name));
                String message = new StringBuffer().append(GameUtils2.replaceAllOccurrences(added, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(groupId).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.messagePanel.log(message, 0);
            } else {
                altEntries.removeElement(boxedId);
                String removed = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField13, StringDecoder.getString(""), String.valueOf(cell.getGroup().name));
                String message = new StringBuffer().append(GameUtils2.replaceAllOccurrences(removed, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(groupId).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.messagePanel.log(message, 0);
            }
        } else if (item != null) {
            // The sprite's frameSet.mode is the key, boxed as Byte so it equals the new Byte
            // lookup in buildEntries.
            byte code = item.frameSet.mode;
            Byte boxedCode = code;
            if (!byteSet.contains(boxedCode)) {
                byteSet.addElement(boxedCode);
                String message = new StringBuffer().append(GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField04, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(code).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.messagePanel.log(message, 0);
            } else {
                byteSet.removeElement(boxedCode);
                String message = new StringBuffer().append(GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField17, StringDecoder.getString(""), new StringBuffer().append(StringDecoder.getString("")).append(code).toString())).append(StringDecoder.getString("")).toString();
                GameScreen5.messagePanel.log(message, 0);
            }
        } else {
            // With nothing selected, stringField19 is logged and no set changes.
            GameScreen5.messagePanel.log(new StringBuffer().append(ConstantsHolder.stringField19).append(StringDecoder.getString("")).toString(), 0);
        }
    }

    /**
     * Empties only the two cell-side sets; afterwards buildEntries omits the two lines guarded by
     * entries.size() + altEntries.size().
     */
    public static void clearHistory() {
        entries.removeAllElements();
        altEntries.removeAllElements();
        GameScreen5.messagePanel.log(Messages.divider + StringDecoder.decode(""), 0);
    }

    /**
     * Each toggle flips the flag before logging, so the message reports the new state through
     * Messages.flagText.
     */
    public static void toggleFlagA() {
        flagA = !flagA;
        GameScreen5.messagePanel.log(Messages.flagASetText + StringDecoder.decode("") + Messages.flagText(flagA), 0);
    }

    public static void toggleFlagB() {
        flagB = !flagB;
        GameScreen5.messagePanel.log(Messages.flagBSetText + StringDecoder.decode("") + Messages.flagText(flagB), 0);
    }

    public static void toggleFlagC() {
        flagC = !flagC;
        GameScreen5.messagePanel.log(Messages.flagCSetText + StringDecoder.decode("") + Messages.flagText(flagC), 0);
    }

    public static void toggleFlagD() {
        flagD = !flagD;
        GameScreen5.messagePanel.log(Messages.flagDSetText + StringDecoder.decode("") + Messages.flagText(flagD), 0);
    }

    public static void toggleFlagE() {
        flagE = !flagE;
        GameScreen5.messagePanel.log(Messages.flagESetText + StringDecoder.decode("") + Messages.flagText(flagE), 0);
    }

    /**
     * G and H build their message from ConstantsHolder templates and labelFor rather than from
     * Messages.
     */
    public static void toggleFlagG() {
        flagG = !flagG;
        GameScreen5.messagePanel.log(ConstantsHolder.stringField07 + StringDecoder.decode("") + ConstantsHolder.labelFor(flagG), 0);
    }

    public static void toggleFlagH() {
        flagH = !flagH;
        GameScreen5.messagePanel.log(ConstantsHolder.stringField09 + StringDecoder.decode("") + ConstantsHolder.labelFor(flagH), 0);
    }

    public static void toggleFlagF() {
        flagF = !flagF;
        // When flagF has just turned on, defaultLevel (7 unless changed elsewhere) is added to the
        // message; when it turns off, only the other suffix is added.
        GameScreen5.messagePanel.log(Messages.flagFSetText + StringDecoder.decode("") + Messages.flagText(flagF)
                + (flagF ? StringDecoder.decode("") + defaultLevel
                : StringDecoder.decode("")), 0);
    }

  // Adds the value to the set or removes it if present, then shows the matching message.
  public static void toggleShort(final short s) {
    // Short.valueOf yields a Short equal to the seeded Shorts, so contains finds them:
    // toggleShort(225) on a fresh start removes 225 because it is seeded.
    Short s1 = Short.valueOf(s);
    if (cachedLines.contains(s1)) {
      cachedLines.removeElement(s1);
      // The title is looked up by the same code; stringField24 is the removal template and
      // shortAddedMessage the addition template.
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.stringField24,
        StringDecoder.decode(""),
        EntryRegistry.lookup(s).title
      );
      // The second replacement inserts the number itself into the already-named message.
      s2 = GameUtils2.replaceAllOccurrences(
        s2,
        StringDecoder.decode(""),
        StringDecoder.decode("") + s
      ) + StringDecoder.decode("");
      GameScreen5.messagePanel.log(s2, 0);
    } else {
      cachedLines.addElement(s1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.shortAddedMessage,
        StringDecoder.decode(""),
        EntryRegistry.lookup(s).title
      );
      s2 = GameUtils2.replaceAllOccurrences(
        s2,
        StringDecoder.decode(""),
        StringDecoder.decode("") + s
      ) + StringDecoder.decode("");
      GameScreen5.messagePanel.log(s2, 0);
    }
  }

  // Adds the value to the set or removes it if present, then shows the matching message.
  public static void toggleByte(final byte b) {
    // Because byteSelections starts empty, the first call with a code adds it with stringField26
    // and the next call removes it with stringField27.
    Byte b1 = Byte.valueOf(b);
    if (byteSelections.contains(b1)) {
      byteSelections.removeElement(b1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.stringField27,
        StringDecoder.decode(""),
        StringDecoder.decode("") + b
      ) + StringDecoder.decode("");
      GameScreen5.messagePanel.log(s2, 0);
    } else {
      byteSelections.addElement(b1);
      String s2 = GameUtils2.replaceAllOccurrences(
        ConstantsHolder.stringField26,
        StringDecoder.decode(""),
        StringDecoder.decode("") + b
      ) + StringDecoder.decode("");
      GameScreen5.messagePanel.log(s2, 0);
    }
  }

    /**
     * Builds the menu for the current cell or sprite. Each toggle line picks one of two
     * templates depending on whether its value is already in the matching list.
     */
    public static void buildEntries() {
        // If neither a cell nor a sprite is selected, s keeps this starting value, and the second
        // line reuses it unchanged.
        String s = StringDecoder.decode("");
        Cell pathE = Builder.getState().selectedCell;
        RotatingSprite sprite = Builder.getState().selectedSprite;
        LogVector items = new LogVector();
        String s1;
        String s2;
        if (pathE != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField28, StringDecoder.decode(""), StringDecoder.decode("") + pathE.capacityLimit);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField29, StringDecoder.decode(""), StringDecoder.decode("") + pathE.capacityLimit);
            // s1 is chosen when the key is already in entries, s2 otherwise; the Integer lookup
            // matches how toggleSelectionId stores the key.
            s = entries.contains(Integer.valueOf(pathE.capacityLimit)) ? s1 : s2;
        } else if (sprite != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField25, StringDecoder.decode(""), sprite.frameSet.title);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField31, StringDecoder.decode(""), sprite.frameSet.title);
            // A Short lookup, matching the Shorts that toggleSelectionId puts in byteValueList.
            s = byteValueList.contains(new Short(sprite.frameSet.width)) ? s1 : s2;
        }

        items.addElement(new MenuRenderer(s, new QuietSupplier((byte) 0)));
        if (pathE != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField25, StringDecoder.decode(""), String.valueOf(pathE.getGroup().name));
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField31, StringDecoder.decode(""), String.valueOf(pathE.getGroup().name));
            // The group's id decides which label shows for the group line.
            s = altEntries.contains(new Integer(pathE.getGroup().id)) ? s1 : s2;
        } else if (sprite != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField17, StringDecoder.decode(""), StringDecoder.decode("") + sprite.frameSet.mode);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField03, StringDecoder.decode(""), StringDecoder.decode("") + sprite.frameSet.mode);
            s = byteSet.contains(new Byte(sprite.frameSet.mode)) ? s1 : s2;
        }

        items.addElement(new MenuRenderer(s, new NoopValueSupplier((byte) 0)));
        // Two extra lines exist only for a sprite: one keyed by width in cachedLines, one keyed by
        // mode in byteSelections, each action built with that same value.
        if (sprite != null) {
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField13, StringDecoder.decode(""), sprite.frameSet.title);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField12, StringDecoder.decode(""), sprite.frameSet.title);
            s = cachedLines.contains(new Short(sprite.frameSet.width)) ? s1 : s2;
            items.addElement(new MenuRenderer(s, new ShortFlagAction(sprite.frameSet.width)));
            s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField11, StringDecoder.decode(""), StringDecoder.decode("") + sprite.frameSet.mode);
            s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField38, StringDecoder.decode(""), StringDecoder.decode("") + sprite.frameSet.mode);
            s = byteSelections.contains(new Byte(sprite.frameSet.mode)) ? s1 : s2;
            items.addElement(new MenuRenderer(s, new ByteHolder(sprite.frameSet.mode)));
        }

        // Offered only while at least one cell-side key is stored.
        if (entries.size() + altEntries.size() > 0) {
            items.addElement(new MenuRenderer(ConstantsHolder.stringField36, new PrintTask((byte) 0)));
        }

        // The target comes from Builder.getState().selection, not from the cell or sprite; a
        // target whose code is one of the seeded BYTE_CODES shows the stringField15 label until
        // that code is toggled out.
        TargetInfo target = Builder.getState().selection.target;
        s1 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField15, StringDecoder.decode(""), target.name);
        s2 = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField44, StringDecoder.decode(""), target.name);
        s = byteCodes2.contains(Byte.valueOf(target.code)) ? s1 : s2;
        items.addElement(new MenuRenderer(s, new DecodeByteTableAction((byte) 0)));
        items.addElement(new MenuRenderer(ConstantsHolder.stringField45, new EmptyAction((byte) 0)));
        items.addElement(new MenuRenderer(ConstantsHolder.stringField01, new NoopTaskTwo((byte) 0)));
        if (entries.size() + altEntries.size() > 0) {
            items.addElement(new MenuRenderer(ConstantsHolder.stringField49, new NullValueSupplier((byte) 0)));
        }

        // Since cachedLines starts with ten codes and clearAndRebuildShortCache refills it, this
        // line shows unless all ten were toggled off and the other three sets are empty.
        if (byteValueList.size() + byteSet.size() + cachedLines.size() + byteSelections.size() > 0) {
            items.addElement(new MenuRenderer(ConstantsHolder.stringField46, new StatusSummary((byte) 0)));
        }

        items.addElement(new MenuRenderer(ConstantsHolder.stringField50, new TextBuilder((byte) 0)));
        // Hands the completed list to the shared menu.
        main.GameRegistry.menu.show(items);
    }

    /**
     * Delegates to AutoBot.reset and changes no state held here.
     */
    public static void resetBot() {
        AutoBot.reset();
    }

    /**
     * Same values as SHORT_CODES; read only by clearAndRebuildShortCache.
     */
    private static final short[] shortCodes = { 225, 353, 354, 355, 356, 357, 358, 359, 360, 362 };

    private static boolean ready;
    private static boolean flagD2 = true;

    /**
     * Declared after the static block but still initialized during class loading, before any
     * method can run; holds Byte keys from a sprite's frameSet.mode.
     */
    private static Vector byteSet = new Vector<>();

    // The argument is ignored; the flag is always set.
    static boolean setReady(boolean v) { ready = true; return true; }
    /**
     * Stores the argument and returns it.
     */
    static boolean setFlagD2(boolean v) { flagD2 = v; return v; }
    static boolean isFlagD2() { return flagD2; }
    static Vector getByteSet() { return byteSet; }
    static Vector getByteObjects() { return byteCodes2; }

    /**
     * Refers to the same array object as BYTE_CODES.
     */
    private final static byte[] byteCodes = BYTE_CODES;

    /**
     * Empties the four sprite-side sets, then reseeds cachedLines, so afterwards it holds exactly
     * the ten startup codes rather than nothing; byteCodes2 and the cell-side sets are left as
     * they are.
     */
    public static void clearAndRebuildShortCache() {
        byteValueList.removeAllElements();
        byteSet.removeAllElements();
        byteSelections.removeAllElements();
        cachedLines.removeAllElements();
        for (int i1 = 0; i1 < shortCodes.length; i1++)
            cachedLines.addElement(new Short(shortCodes[i1]));
        GameScreen5.messagePanel.log(new StringBuffer()
                .append(ConstantsHolder.stringField20)
                .append(StringDecoder.decode(""))
                .toString(), 0);
    }

    // Toggles the selected item's code in byteCodes2 and reports whether it was added or removed.
    public static void decodeByteTable() {
        TargetInfo item;
        // The code comes from ParserContext's printTask value, not from the Builder selection.
        byte code = (item = ParserContext.getElements().printTask.value).code;
        // Scans the inventory for the first item whose code equals that code; items with other
        // codes are skipped.
        for (int i1 = 0; i1 < ParserContext.getElements().inventory.items.length; i1++) {
            TargetInfo entry;
            if ((entry = ParserContext.getElements().inventory.items[i1]).code != code)
                continue;
            // Boxed as Byte so it can equal the Bytes seeded from BYTE_CODES.
            Byte b = code;
            if (!byteCodes2.contains(b)) {
                byteCodes2.addElement(b);
                // The added message uses stringField23 with the entry's name and code; the removal
                // branch uses stringField21.
                String s = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField23, StringDecoder.decode(""), entry.name);
                String s1 = new StringBuffer()
                        .append(GameUtils2.replaceAllOccurrences(s, StringDecoder.decode(""), new StringBuffer()
                                .append(StringDecoder.decode(""))
                                .append(code)
                                .toString()))
                        .append(StringDecoder.decode(""))
                        .toString();
                GameScreen5.messagePanel.log(s1, 0);
            } else {
                byteCodes2.removeElement(b);
                String s = GameUtils2.replaceAllOccurrences(ConstantsHolder.stringField21, StringDecoder.decode(""), entry.name);
                String s1 = new StringBuffer()
                        .append(GameUtils2.replaceAllOccurrences(s, StringDecoder.decode(""), new StringBuffer()
                                .append(StringDecoder.decode(""))
                                .append(code)
                                .toString()))
                        .append(StringDecoder.decode(""))
                        .toString();
                GameScreen5.messagePanel.log(s1, 0);
            }
            // Stops after the first match, so one call toggles at most once even if several items
            // share the code; with no match nothing changes and nothing is logged.
            break;
        }
    }

    /**
     * Discards every toggle and restores byteCodes2 to exactly the BYTE_CODES seed, then logs
     * stringField28.
     */
    public static void rebuildByteCache() {
        byteCodes2.removeAllElements();
        for (int i1 = 0; i1 < byteCodes.length; i1++)
            byteCodes2.addElement(new Byte(byteCodes[i1]));
        GameScreen5.messagePanel.log(new StringBuffer()
                .append(ConstantsHolder.stringField28)
                .append(StringDecoder.decode(""))
                .toString(), 0);
    }
}
