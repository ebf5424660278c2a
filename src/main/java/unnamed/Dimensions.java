/*
 * Plain mutable holder for three public integer counts: columns, rows and layers.
 */
package unnamed;

public final class Dimensions {

    public int columnCount;
    public int rowCount;
    public int layerCount;
}
