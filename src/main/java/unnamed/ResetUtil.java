/*
 * Two static helpers: one blanks a MenuScreen4's prefix, text and form state, sets the form to
 * mode zero and clears its pending draw; the other screens a Builder.
 */
package unnamed;

public final class ResetUtil {
    public static void reset(MenuScreen4 menu) {
        menu.prefix = StringSource.lookup("");
        menu.form.state = StringSource.lookup("");
        menu.text = StringSource.lookup("");
        menu.form.setMode(0);
        menu.pendingDraw = false;
        menu.handler = GameScreen5.getInstance();
    }

    public static boolean isUsable(Builder builder) {
        // Rejects null, filtered or locked builders, and any whose source is zero or more.
        if (builder == null || builder.filtered || builder.locked || builder.source >= 0) {
            return false;
        }
        if (builder.part != 5) {
            return false;
        }
        String value = builder.value;
        if (value.indexOf(StringSource.lookup("")) >= 0) {
            return false;
        }
        return true;
    }
}
