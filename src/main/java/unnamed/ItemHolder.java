/*
 * Holds an int count and a Clock array as public fields.
 */
package unnamed;

public final class ItemHolder {
  public int count;
  public Clock[] items;
}
