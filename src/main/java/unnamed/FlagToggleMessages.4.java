package unnamed;

import java.util.Vector;

public final class FlagToggleMessages {
    private static boolean flagC = true;
    private static boolean flagB = true;
    private static boolean flagD = false;
    private static boolean flagE = true;
    private static boolean flagF = true;
    private static boolean flagA = true;

    private static Vector entries = new Vector();

    private static Vector altEntries = new Vector();

    private static int defaultLevel = 7;

    public static void clearHistory() {
        entries.removeAllElements();
        altEntries.removeAllElements();
        GameScreen5.logger.addEntry(Messages.divider + StringDecoder.decode(""), 0);
    }

    public static void toggleFlagA() {
        flagA = !flagA;
        GameScreen5.logger.addEntry(Messages.flagASetText + StringDecoder.decode("") + Messages.flagText(flagA), 0);
    }

    public static void toggleFlagB() {
        flagB = !flagB;
        GameScreen5.logger.addEntry(Messages.flagBSetText + StringDecoder.decode("") + Messages.flagText(flagB), 0);
    }

    public static void toggleFlagC() {
        flagC = !flagC;
        GameScreen5.logger.addEntry(Messages.flagCSetText + StringDecoder.decode("") + Messages.flagText(flagC), 0);
    }

    public static void toggleFlagD() {
        flagD = !flagD;
        GameScreen5.logger.addEntry(Messages.flagDSetText + StringDecoder.decode("") + Messages.flagText(flagD), 0);
    }

    public static void toggleFlagE() {
        flagE = !flagE;
        GameScreen5.logger.addEntry(Messages.flagESetText + StringDecoder.decode("") + Messages.flagText(flagE), 0);
    }

    public static void toggleFlagF() {
        flagF = !flagF;
        GameScreen5.logger.addEntry(Messages.flagFSetText + StringDecoder.decode("") + Messages.flagText(flagF)
                + (flagF ? StringDecoder.decode("") + defaultLevel
                : StringDecoder.decode("")), 0);
    }
}
