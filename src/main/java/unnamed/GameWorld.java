// The world of the map: the actors on it (monsters, pets, NPCs), their update and drawing.
package unnamed;

public final class GameWorld {

    /** The message log, under the name the world's code uses. */
    public static ScrollingMessagePanel sharedState = GameScreen5.sharedState;
    /** The actors on the map (Cell). */
    public static LogVector cells = new LogVector(StringDecoder.decode(""));

    private GameWorld() {
    }

    /** Whether an actor can be chosen as a target: it is alive and still on the map. */
    public static boolean isAllowed(Cell cell) {
        return cell != null && cell.hp > 0 && !cell.removeFromArray;
    }

    /** Updates each actor and drops those that have left the map. */
    public static void update() {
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
