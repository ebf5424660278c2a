package unnamed;

public class StoreEntry {

    private Config2 store;
    private boolean dirty;
    public String key;

    public final String getName() { return store.name; }

    public StoreEntry(Settings4 store) {
        this.store = store;
        this.dirty = store.changed;
        this.key = store.title;
    }
}
