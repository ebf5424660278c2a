// A line of the selection panel (MenuScreen3): a figure built from three sprite-set parts, a name and a count.
package unnamed;

public final class MenuItem {

    /** The id sent to the server when this line is chosen. */
    public int itemId;
    public String label;
    public long count;
    /** Indices in GameScreen5.handlers of the three parts of the figure. */
    public int typeIndex;
    public int styleIndex;
    public int imageIndex;
}
