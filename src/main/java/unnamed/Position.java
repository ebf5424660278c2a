/*
 * Mutable row, column and optional depth indices, with every field public.
 */
package unnamed;

public final class Position {
  public int rowIndex;
  public int columnIndex;
  public int depthIndex;
  public Position(int rowIndex, int columnIndex, int depthIndex) {
    this.rowIndex    = rowIndex;
    this.columnIndex = columnIndex;
    this.depthIndex  = depthIndex;
  }
  /**
   * The two-argument form leaves depthIndex at Java's default of 0.
   */
  public Position(int rowIndex, int columnIndex) {
    this.rowIndex    = rowIndex;
    this.columnIndex = columnIndex;
  }
}
