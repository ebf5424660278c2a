/*
 * Sends on-screen positions and a heal-skill selection through the ByteSink singleton, and holds
 * small save-data and string helpers. Positions go through writeIntPair, which sets the shared
 * Builder.state() margins before each sendPosition call. alignEntries and updateRowHeight work out
 * a y value, either from an item's bounds or by probing GameState.isBlocked, and pass it to
 * writeIntPair. applyHealSkill finds the kind-7 skill record, sends a selection sequence and
 * stamps the record's time.
 */
package unnamed;

public final class GameUtils2 {
    /**
     * A null gate does nothing. Otherwise it sends the position, then calls exactly one of
     * checkIdleTimeout (when dirty) or clearCaches.
     */
    public static void alignEntries(MapGate o) {
        if (o != null) {
            // Clamp to the top or bottom edge, otherwise take the midpoint
            int n = ((o.itemY < 60) ? 15
                    : ((o.itemHeight > main.GameRegistry.screenHeight - 60) ? (main.GameRegistry.screenHeight - 15) : (o.itemHeight + (o.itemY - o.itemHeight) / 2)));
            // Example with screenHeight 320, itemY 100 and itemHeight 200: neither clamp applies,
            // so n = 200 + (100 - 200) / 2 = 150.
            writeIntPair(o.x, n);
            if (o.dirty) {
                ByteSink.getInstance().checkIdleTimeout();
                return;
            }
            ByteSink.getInstance().clearCaches();
        }
    }

    public static void writeIntPair(final int n, final int n2) {
        // While id 4387 is present, nothing is written or sent.
        if (CountdownTimer.containsId(4387)) {
            return;
        }
        Builder.state().leftMargin = n;
        Builder.state().topMargin = n2;
        ByteSink.getInstance().sendPosition();
        // Writes at n2, then n2 + 1, then n2 again, each followed by sendPosition; the last write
        // leaves the margins at (n, n2).
        Builder.state().leftMargin = n;
        Builder.state().topMargin = n2 + 1;
        ByteSink.getInstance().sendPosition();
        Builder.state().leftMargin = n;
        Builder.state().topMargin = n2;
        ByteSink.getInstance().sendPosition();
    }

    /**
     * Scans cellArray in order, skipping null slots. It returns the first match's lineCount cast
     * to byte, which keeps only the low 8 bits, or -1 if nothing matches.
     */
    public static byte findValueByKey(final short n) {
        for (int i = 0; i < Builder.state().cellArray.length; ++i) {
            RenderState cell;
            if ((cell = Builder.state().cellArray[i]) != null && cell.template.handle == n) {
                return (byte) cell.lineCount;
            }
        }
        return -1;
    }

    /**
     * Stored as 1 or 0. Any exception is printed and swallowed, so callers get no failure signal.
     */
    public static void saveBoolean(final String s, final boolean b) {
        try {
            CellStyle.writeInt(s, b ? 1 : 0);
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("[SaveData] Error saving boolean: ").append(ex).toString());
        }
    }

    /**
     * Only a stored 1 reads as true, so any other value loads as false.
     */
    public static boolean loadBoolean(final String s) {
        if (CellStyle.readInt(s) == 1) {
            return true;
        }
        return false;
    }

    /**
     * If any argument is null, or the target is empty, s comes back unchanged. Matches are
     * replaced left to right without overlap: ("aaa", "aa", "b") gives "ba".
     */
    public static String replaceAllOccurrences(final String s, final String s2, final String s3) {
        if (s != null && s2 != null && s3 != null) {
            if (s2.length() == 0) {
                return s;
            }
            final StringBuffer sb = new StringBuffer();
            int beginIndex = 0;
            int index;
            if ((index = s.indexOf(s2, 0)) == -1) {
                return s;
            }
            while (index != -1) {
                sb.append(s.substring(beginIndex, index));
                sb.append(s3);
                beginIndex = index + s2.length();
                index = s.indexOf(s2, beginIndex);
            }
            sb.append(s.substring(beginIndex));
            return sb.toString();
        }
        return s;
    }

    public static String appendOnOffLabel(final String s, final boolean b) {
        return new StringBuffer().append(s).append("\n").append(b ? "[On]" : "[Off]").toString();
    }

    /**
     * Probes rows 74, 98, 122 and so on, up to 30 free steps, which would end at 770. Since n is
     * always 50 + 24k, hitting a blocked row subtracts 2. For example, a block at 74 returns 72.
     */
    public static int findFreeRow(int i) {
        int n = 50;
        int n2 = 0;
        while (n2 < 30) {
            n += 24;
            if (!GameState.isBlocked(i, n, 2)) {
                ++n2;
            } else {
                if (n % 24 != 0) {
                    n -= n % 24;
                    break;
                }
                break;
            }
        }
        return n;
    }

    /**
     * Passes each codec's width and height to MathUtil.distance as a coordinate pair.
     */
    public static int computeGap(final Codec e, final Codec e2) {
        return MathUtil.distance(e.getWidth(), e.getHeight(), e2.getWidth(), e2.getHeight());
    }

    public static void updateRowHeight(final int n) {
        writeIntPair(n, findFreeRow(n));
    }

    /**
     * The list holds one element, the current Builder.state().
     */
    public static LogVector newSelectionList() {
        final LogVector list = new LogVector();
        list.addElement(Builder.state());
        return list;
    }

    public static void applyHealSkill() {
        final TimingRecord findSkillByKind;
        if ((findSkillByKind = findSkillByKind()) == null) {
            GameScreen5.messagePanel.log("Không tìm thấy kỳ năng Trị thương", 0);
            return;
        }
        // Sends step 7, then shows the list, then restores the state's own selection step. Only
        // after that is the skill's lastMillis stamped.
        ByteSink.getInstance().sendSelectionStep(7);
        ByteSink.getInstance().showList(new LogVector(), newSelectionList(), -1);
        ByteSink.getInstance().sendSelectionStep(Builder.state().selection.step);
        findSkillByKind.lastMillis = GameUtils.currentTimeMillis();
    }

    /**
     * Takes the first stateFlag entry of kind 7 and returns its record, or null when no entry has
     * kind 7 or recordFor gives null.
     */
    private static TimingRecord findSkillByKind() {
        TimingRecord record = null;
        for (int i = 0; i < Builder.state().printTask.stateFlag.length; ++i) {
            final Clock skill;
            if ((skill = Builder.state().printTask.stateFlag[i]).kind == 7) {
                record = Builder.state().recordFor(skill);
                break;
            }
        }
        if (record == null) {
            return null;
        }
        return record;
    }
}
