/*
 * Runs a five-minute timer and finds due NoticeOverlay items: display mode 1, column below row,
 * and a slot different from the current Builder time type. reset sends message 1 and restarts the
 * timer, and collectDue sends one notice per due item by owner id.
 */
package unnamed;

import java.util.Vector;

public final class ExpiryGuard {

    /**
     * Stays zero until reset is first called.
     */
    private static long lastCheck = 0;

    // true once five minutes have passed since the last reset
    public static boolean isExpired() {
        return (GameUtils.currentTimeMillis() - lastCheck) >= 5 * 60 * 1000;
    }

    public static boolean hasPending() {
        for (int i = 0; i < NoticeOverlay.items.size(); i++) {
            NoticeOverlay notice;
            if ((notice = (NoticeOverlay) NoticeOverlay.items.elementAt(i)).displayMode == 1 && notice.column < notice.row && notice.slot != Builder.currentTime().type)
                return true;
        }
        return false;
    }

    public static void reset() {
        ByteSink.getInstance().send(1, null, -1);
        // The timer restarts only after the send call returns.
        lastCheck = GameUtils.currentTimeMillis();
    }

    public static void collectDue() {
        Vector vector = new Vector();
        for (int i = 0; i < NoticeOverlay.items.size(); i++) {
            NoticeOverlay notice;
            if ((notice = (NoticeOverlay) NoticeOverlay.items.elementAt(i)).displayMode == 1 && notice.column < notice.row && notice.slot != Builder.currentTime().type)
                vector.addElement(notice);
        }
        // All due items are gathered before any send, so the sends walk a fixed list.
        Vector due = vector;
        for (int i = 0; i < due.size(); i++) {
            NoticeOverlay notice = (NoticeOverlay) due.elementAt(i);
            ByteSink.getInstance().sendNotice(notice.ownerId);
        }
    }
}
