/*
 * Builds two popup lists on GameRegistry.menu: handleKey offers eight commands, ids 1 to 8, all
 * routed to one shared CommandDispatcher, and build lists rows for the secondary Builder's slots,
 * with the TimeoutTracker instance handling their selection.
 */
package unnamed;

public final class MenuBuilder {
    private static final int COMMAND_COUNT = 8;

    private static CommandDispatcher dispatcher = new CommandDispatcher();

    public static void handleKey() {
        LogVector items = new LogVector();
        for (int id = 1; id <= COMMAND_COUNT; id++) {
            items.addElement(new MenuRenderer(StringDecoder.decode(""), dispatcher, id, null));
        }
        main.GameRegistry.menu.show(items);
    }

    public static void build() {
        LogVector items = new LogVector();
        TimeoutTracker tracker = TimeoutTracker.getInstance();
        for (int k = 0; k < Builder.getSecondary().slots.length; k++) {
            RenderState elem = Builder.getSecondary().slots[k];
            // Empty slots and slots that TimeoutTracker rejects get no rows.
            if (elem == null || !TimeoutTracker.isValidResponse(elem)) {
                continue;
            }
            int id = elem.template.id;
            // The row text joins the item title from ItemTable with the slot count.
            String name = ItemTable.lookup((short) id).text + StringDecoder.decode("") + elem.count;
            // Each valid slot yields two rows: first action 3 carrying the id if that id is
            // already pending, otherwise action 1 with a new tracker, then always action 2 with a
            // tracker built from the id and line count.
            if (TimeoutTracker.hasPendingId(id)) {
                items.addElement(new MenuRenderer(StringDecoder.decode("") + name, tracker, 3, new Integer(id)));
            } else {
                items.addElement(new MenuRenderer(StringDecoder.decode("") + name, tracker, 1,
                        new TimeoutTracker(id, (byte) elem.lineCount)));
            }
            items.addElement(new MenuRenderer(StringDecoder.decode("") + name, tracker, 2,
                    new TimeoutTracker(id, (byte) elem.lineCount)));
        }
        main.GameRegistry.menu.show(items);
    }
}
