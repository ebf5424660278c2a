// A player character, and the local player with the shared state that hangs on it (selection, bag, skills, counters).
package unnamed;

public class Builder extends ParserContext {
    // the local player; the game fills it in when it logs in
    public static Builder player = new Builder();
    // the running countdowns (CountdownTimer) of the local player
    public static LogVector countdowns = new LogVector(StringDecoder.decode(""));
    // the world is not drawn (hidden) / the local player has left the map (visible)
    public static boolean hidden;
    public static boolean visible;
    // option switches saved by Settings2
    public static boolean shieldFlag;
    public static boolean dirtyFlag;
    // the pose table of a figure (see GameMapTiles.r)
    public static int[][][] indices = GameMapTiles.r;
    public static int[][][] frameIndices = GameMapTiles.r;

    // carried by a carrier (Creature) or otherwise moved by the world, not by input
    public boolean alive;
    // the animation state (3 jump, 4 carried, 14 special)
    public int stepIndex;
    public int velocityY;
    // 0 standing, otherwise mounted
    public int stance;
    // the variant of the character's effect sprites (index into CacheEntry.frameGroups)
    public int dungeonType;
    // faction / home of the player
    public int mode;
    public int styleFlags;
    public boolean active;
    public boolean debugMode;
    // the player's id as notices address it
    public int type;
    public Stats level = new Stats();
    public Stats state = level;
    public ItemHolder queue;
    // map position as sent to the server
    public int leftMargin;
    public int topMargin;
    // the bag and the equipped slots
    public RenderState[] cellArray = new RenderState[0];
    public RenderState[] slots = new RenderState[0];
    // the skills (with their cooldown records) and the selected item; the bag's item list
    public ItemList printTask = new ItemList();
    public ItemList inventory = new ItemList();
    // the selected map objects: a monster, an item on the ground, the target of a skill
    public Cell pathE;
    public RotatingSprite soundAsset;
    public Object selectedObject;
    public Selection selection = new Selection();
    // counters of the tariff calculation
    public int elapsedTime;
    public int bottomGap;
    public long startTime;
    public int instanceCounter;
    public int bonusCount;
    // the time (ms, GameUtils clock) until which the player's protection lasts
    public long remainingUntil;
    // eligibility of another player (ResetUtil)
    public boolean filtered;
    public boolean locked;
    public int source = -1;
    public int part;
    public String value = StringDecoder.decode("");

    public static Builder getInstance() {
        return player;
    }

    public static Builder state() {
        return player;
    }

    public static Builder getState() {
        return player;
    }

    public static Builder getSecondary() {
        return player;
    }

    public static Builder getPending() {
        return player;
    }

    public static Builder getConfig() {
        return player;
    }

    public static Builder currentTime() {
        return player;
    }

    public static Builder getSecondaryHolder() {
        return player;
    }

    public static SecondaryStateHolder getSecondaryStateHolder() {
        return SecondaryStateHolder.active();
    }

    // ms left of the player's protection
    public final long getRemaining() {
        long left = remainingUntil - GameUtils.currentTimeMillis();
        return left > 0L ? left : 0L;
    }

    // the cooldown record of a skill of the player
    public final TimingRecord recordFor(Clock skill) {
        for (int i = 0; i < printTask.stateFlag.length; i++) {
            if (printTask.stateFlag[i] == skill) {
                return printTask.records[i];
            }
        }
        return null;
    }

    // an effect sprite bound to the character has played out its cycles
    public final void clearEffect(int slot, int spriteId) {
        LayerRegistry.removeLayer(spriteId);
    }
}
