/*
 * Copies a Settings4's title, label and enabled3 flag once at construction, while getName reads
 * the store's text on each call.
 */
package unnamed;

public class StoreEntry {

    private Settings4 store;
    private boolean dirty;
    public String key;
    public String lockedMessage;

    public final String getName() { return store.text; }

    public StoreEntry(Settings4 store) {
        this.store = store;
        this.dirty = store.enabled3;
        this.key = store.title;
        this.lockedMessage = store.label;
    }
}
