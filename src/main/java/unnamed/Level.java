// The level being played: the other players on it, the camera's follow values, the screen shake, and whether input moves the player.
package unnamed;

import main.GameRegistry;

public final class Level {
    // the other players on the map (Builder)
    public static LogVector enabledSlots = new LogVector(StringDecoder.decode(""));
    // the camera keeps a followed point this far below its top edge
    public static int bonusTimer = GameRegistry.screenHeight / 2;
    // ticks of screen shake left
    public static int effectTimer;
    public static Level sharedState = new Level();

    // false while the world moves the local player (carried in), so input does not
    public boolean dirty = true;

    // the other player with that id, or null
    public static Builder scrollIntoView(int id) {
        for (int i = 0; i < enabledSlots.size(); i++) {
            Builder other = (Builder) enabledSlots.elementAt(i);
            if (other.kind == id) {
                return other;
            }
        }
        return null;
    }
}
