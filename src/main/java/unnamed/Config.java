/*
 * Plain data holder: three byte flags, a scale, a label, a callback, a priority, and a static
 * currentNode shared by every instance.
 */
package unnamed;

public final class Config {
  public static int currentNode;
  public byte isEnabled;
  public byte isVisible;
  public byte isLocked;
  public double scale;
  public String label;
  public CacheEntry callback;
  public byte priority;
  
}
