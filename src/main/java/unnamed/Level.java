/*
 * Static level state: a list of other players as Builder objects, two timers, and a shared Level
 * whose dirty flag starts true.
 */
package unnamed;

import main.GameRegistry;

public final class Level {
    public static LogVector otherPlayers = new LogVector(StringDecoder.decode(""));
    /**
     * Set from the screen height when the class loads, e.g. 160 on a 320-pixel screen.
     */
    public static int bonusTimer = GameRegistry.screenHeight / 2;
    public static int effectTimer;
    public static Level sharedState = new Level();

    public boolean dirty = true;

    /**
     * Returns the first Builder whose kind equals id, or null when none matches.
     */
    public static Builder scrollIntoView(int id) {
        for (int i = 0; i < otherPlayers.size(); i++) {
            Builder other = (Builder) otherPlayers.elementAt(i);
            if (other.kind == id) {
                return other;
            }
        }
        return null;
    }
}
