/*
 * Wraps one boolean field of a Settings4 object as a named on/off setting. reset flips it unless
 * the object's enabled flag locks it, logs the result, and saves it under the title key. release
 * reads the saved value back. showMenu builds one numbered menu row per setting, showing its name
 * and current state.
 */
package unnamed;

import java.util.Vector;

public final class PageCache extends StoreEntry
{
    /**
     * This is the same Settings4 object passed to the superclass constructor, so changes made here
     * are seen through both.
     */
    private Settings4 store;
    
    public final boolean isReady()
    {
        return store.enabled3;
    }
    
    private void setReady(final boolean state)
    {
        this.store.enabled3 = state;
    }
    
    public PageCache(final Settings4 settings)
    {
        super(settings);
        this.store = settings;
    }
    
    // Flips the setting unless it is locked, reports the new state and persists it under its key.
    public final void reset()
    {
        // A locked setting is left unchanged and unsaved. The log shows lockedMessage, or the
        // decoded fallback when that is null.
        if (store.enabled) {
            GameScreen5.messagePanel.log((lockedMessage != null) ? lockedMessage
                    : StringDecoder.decode(""), 0);
            return;
        }
        final PageCache tag = this;
        final PageCache fileRef = tag;
        // The flip happens before the message is built, so the logged label shows the new state.
        setReady(!tag.store.enabled3);
        final ScrollingMessagePanel log = GameScreen5.messagePanel;
        final StringBuffer buffer = new StringBuffer().append(getName()).append(StringDecoder.decode(""));
        final PageCache path = this;
        log.log(buffer.append(StateLabels.label(store.enabled3)).toString(), 0);
        final PageCache owner = this;
        final PageCache self = this;
        final String key;
        // A null title means the setting is never saved, so the toggle lasts only in memory.
        if ((key = store.title) != null) {
            final PageCache target = owner;
            GameUtils2.saveBoolean(key, owner.store.enabled3);
        }
    }
    
    // Restores the stored state for this setting's key, if it has one.
    public final void release()
    {
        PageCache data = this;
        final String key;
        if ((key = store.title) != null) {
            // Replaces the in-memory value with the stored one.
            setReady(GameUtils2.loadBoolean(key));
        }
    }

    public static void showMenu(Vector elements, EventSink rows)
    {
        LogVector items = new LogVector();
        // Every element must be a PageCache or the cast throws. Rows are numbered from 1, so the
        // third element gets id 3.
        for (int i = 0; i < elements.size(); i++) {
            PageCache row = (PageCache) elements.elementAt(i);
            items.addElement(new MenuRenderer(new StringBuffer().append(row.getName()).append(StringDecoder.decode(""))
                    .append(StateLabels.label(row.isReady())).toString(), rows, i + 1, null));
        }
        main.GameRegistry.menu.show(items);
    }
}
