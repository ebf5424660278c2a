package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {

	/**
	 * Table order is kept when boxed, so an index into the list matches an index into the array.
	 */
	private static final byte[] BYTE_CODES = {0,
			2, 17, 4, 13};
	private static final short[] SHORT_CODES = {225,
			353, 354, 355, 356, 357, 358, 359, 360, 362};

	/**
	 * Only flagA and flagE start false; every other flag starts true.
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
	 * These lists are created once and shared. Every getter hands out the same instance, so
	 * callers read and write one common state.
	 */
	private static Vector entries = new Vector();
	private static Vector altEntries = new Vector();
	private static Vector byteCodes2 = new Vector();
	private static int defaultLevel = 7;
	private static Vector byteValueList = new Vector();
	private static Vector cachedLines = new Vector();
	private static Vector showLines = new Vector();
	private static Vector byteSelections = new Vector();
	
	// Boxes the code tables into their lists
	static{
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

	/**
	 * Returns the live list, not a copy, so any change a caller makes is seen everywhere. It holds
	 * one Short per SHORT_CODES entry, in table order: ten elements, the first being 225.
	 */
	public static Vector getShortObjects(){
		return cachedLines;
	}

	public static Vector getPendingA() {
		return showLines;
	}
	
	public static Vector getByteSelections(){
		return byteSelections;
	}
}
