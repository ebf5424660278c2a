package unnamed;

public final class Config {
  /** The map node the player is on, set when a map is entered. */
  public static int baseY;
  public byte isEnabled;
  public byte isVisible;
  public byte isLocked;
  public double scale;
  public String label;
  public CacheEntry callback;
  public byte priority;
  
}
