package unnamed;

import java.util.Hashtable;

/**
 * Hashtable whose clear, put and remove are redeclared final and synchronized, each delegating to
 * the Hashtable version.
 */
public final class SyncTable extends Hashtable {
  public final synchronized void    clear() { super.clear(); }
  public final synchronized Object put (Object key, Object element) { return super.put(key, element); }
  public final synchronized Object remove(Object key) { return super.remove(key); }
}
