/*
 * Owns the list of live Cell objects: update advances each cell and removes those flagged for
 * removal unless keepAlive is set, and render draws them in list order.
 */
package unnamed;

public final class GameWorld {

    public static LogVector cells = new LogVector(StringDecoder.decode(""));

    private GameWorld() {
    }

    /**
     * True only for a non-null cell with positive hp that is not flagged for removal.
     */
    public static boolean isAllowed(Cell cell) {
        return cell != null && cell.hp > 0 && !cell.removeFromArray;
    }

    public static void update() {
        // Walks backward so removeElementAt does not shift cells that are still to be visited.
        for (int i = cells.size() - 1; i >= 0; i--) {
            Cell cell = (Cell) cells.elementAt(i);
            cell.update2();
            if (cell.removeFromArray && !cell.keepAlive) {
                cells.removeElementAt(i);
            }
        }
    }

    public static void render(Canvas2 g) {
        for (int i = 0; i < cells.size(); i++) {
            ((Cell) cells.elementAt(i)).render(g);
        }
    }
}
