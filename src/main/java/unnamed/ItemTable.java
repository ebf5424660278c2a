// The item names by item id, read from the item templates (EntryRegistry).
package unnamed;

public final class ItemTable {

    // the item's name (text) and id (code), or null for an unknown id
    public static Label lookup(short id) {
        Settings template = EntryRegistry.lookup(id);
        if (template == null) {
            return null;
        }
        Label label = new Label();
        label.code = id;
        label.text = template.title;
        return label;
    }
}
