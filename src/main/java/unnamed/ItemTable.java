/*
 * Builds a Label from the EntryRegistry settings for an id, copying the id and title, or returns
 * null when no entry exists.
 */
package unnamed;

public final class ItemTable {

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
