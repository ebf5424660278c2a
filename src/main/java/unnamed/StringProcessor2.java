/*
 * Holds one mutable static int, capacity, which starts at 240.
 */
package unnamed;

public final class StringProcessor2 {
    public static int capacity = 240;
}
