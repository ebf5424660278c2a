// Tools module: the tools menu (its lines go to CommandDispatcher) and the auto-use menu of the hot-bar items.
package unnamed;

public final class MenuBuilder {
    /** Number of lines of the tools menu: CommandDispatcher ids 1 to 8. */
    private static final int COMMAND_COUNT = 8;

    private static CommandDispatcher dispatcher = new CommandDispatcher();

    // Opens the tools menu.
    public static void handleKey() {
        LogVector items = new LogVector();
        for (int id = 1; id <= COMMAND_COUNT; id++) {
            items.addElement(new MenuRenderer(StringDecoder.decode(""), dispatcher, id, null));
        }
        main.GameRegistry.menu.showMenu(items);
    }

    // Opens the auto-use menu: for each hot-bar item that can be automated, set a repeat interval or a repeat
    // count, or stop its timer when one runs.
    public static void build() {
        LogVector items = new LogVector();
        TimeoutTracker tracker = TimeoutTracker.getInstance();
        for (int k = 0; k < Builder.getSecondary().slots.length; k++) {
            RenderState elem = Builder.getSecondary().slots[k];
            if (elem == null || !TimeoutTracker.isValidResponse(elem)) {
                continue;
            }
            int id = elem.template.id;
            // the item's name and how many the bag holds
            String name = ItemTable.lookup((short) id).text + StringDecoder.decode("") + elem.count;
            if (TimeoutTracker.hasPendingId(id)) {
                items.addElement(new MenuRenderer(StringDecoder.decode("") + name, tracker, 3, new Integer(id)));
            } else {
                items.addElement(new MenuRenderer(StringDecoder.decode("") + name, tracker, 1,
                        new TimeoutTracker(id, (byte) elem.lineCount)));
            }
            items.addElement(new MenuRenderer(StringDecoder.decode("") + name, tracker, 2,
                    new TimeoutTracker(id, (byte) elem.lineCount)));
        }
        main.GameRegistry.menu.showMenu(items);
    }
}
