package unnamed;

public final class PageCache extends StoreEntry
{
    private ToggleSetting store;
    
    public final boolean isReady()
    {
        return store.enabled;
    }
    
    private void setReady(final boolean state)
    {
        this.store.enabled = state;
    }
    
    public PageCache(final ToggleSetting settings)
    {
        super(settings);
        this.store = settings;
    }
    
    // Flips the setting unless it is locked, reports the new state and persists it under its key.
    public final void reset()
    {
        if (store.locked) {
            GameScreen.sharedState.write((pending != null) ? pending
                    : StringDecoder.decode(""), 0);
            return;
        }
        final PageCache tag = this;
        final PageCache fileRef = tag;
        setReady(!tag.store.enabled);
        final MessageLog log = GameScreen.sharedState;
        final StringBuffer buffer = new StringBuffer().append(getName()).append(StringDecoder.decode(""));
        final PageCache path = this;
        log.write(buffer.append(StateLabels.label(store.enabled)).toString(), 0);
        final PageCache owner = this;
        final PageCache self = this;
        final String key;
        if ((key = store.key) != null) {
            final PageCache target = owner;
            BooleanPrefs.saveBoolean(key, owner.store.enabled);
        }
    }
    
    // Restores the stored state for this setting's key, if it has one.
    public final void release()
    {
        PageCache data = this;
        final String key;
        if ((key = store.key) != null) {
            setReady(BooleanPrefs.loadBoolean(key));
        }
    }
}
