/*
 * Text labels anchored at a point. They are kept in a shared labels list, and paintAll draws them
 * in insertion order.
 */
package unnamed;

public final class Drawer {

    public static LogVector labels = new LogVector(StringDecoder.decode(""));

    public String title;
    public int x;
    public int y;
    public String[] lines;
    public boolean visible;
    public MenuRenderer options;

    public Drawer(String title, int x, int y) {
        this.title = title;
        this.x = x;
        this.y = y;
        // A new label holds only its title and stays hidden until showLines is called.
        this.lines = new String[] { title };
    }

    public static void attach(Drawer label) {
        // A label that is already listed is ignored, so it is never painted twice in one paintAll.
        if (!labels.contains(label)) {
            labels.addElement(label);
        }
    }

    public void showLines(String[] lines, int x, int y) {
        this.lines = lines;
        this.x = x;
        this.y = y;
        this.visible = true;
    }

    public void paint(Canvas2 canvas) {
        if (!visible || lines == null) {
            return;
        }
        int lineHeight = TextRenderer2.font.getHeight();
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] != null) {
                TextRenderer2.font.drawString(canvas, lines[i], x, y - (lines.length - i) * lineHeight, 2);
            }
        }
    }

    public static void paintAll(Canvas2 canvas) {
        for (int i = 0; i < labels.size(); i++) {
            ((Drawer) labels.elementAt(i)).paint(canvas);
        }
    }
}
