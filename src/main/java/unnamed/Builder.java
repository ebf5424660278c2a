/*
 * Keeps the global player state in one static Builder, which every static accessor such as
 * getInstance, state and getConfig returns. That object holds stats, inventory, the selection,
 * timers and flags. getRemaining counts down to remainingUntil, recordFor finds a timing record by
 * Clock, and clearEffect removes a layer.
 */
package unnamed;

public class Builder extends ParserContext {
    public static Builder player = new Builder();
    public static LogVector countdowns = new LogVector(StringDecoder.decode(""));
    public static boolean hidden;
    public static boolean visible;
    public static boolean shieldFlag;
    public static boolean dirtyFlag;
    /**
     * Both arrays alias the same GameMapTiles.poses object.
     */
    public static int[][][] indices = GameMapTiles.poses;
    public static int[][][] frameIndices = GameMapTiles.poses;

    public boolean alive;
    public int stepIndex;
    public int velocityY;
    public int stance;
    public int dungeonType;
    public int mode;
    public int styleFlags;
    public boolean active;
    public boolean debugMode;
    public int type;
    public Stats level = new Stats();
    /**
     * Starts as the same Stats object as level, so changes through either field are shared until
     * one is reassigned.
     */
    public Stats state = level;
    public ItemHolder queue;
    public int leftMargin;
    public int topMargin;
    public RenderState[] cellArray = new RenderState[0];
    public RenderState[] slots = new RenderState[0];
    public ItemList printTask = new ItemList();
    public ItemList inventory = new ItemList();
    public Cell selectedCell;
    public RotatingSprite selectedSprite;
    public Object selectedObject;
    public Selection selection = new Selection();
    public int elapsedTime;
    public int bottomGap;
    public long startTime;
    public int instanceCounter;
    public int bonusCount;
    public long remainingUntil;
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

    /**
     * Unlike the other accessors, this returns whatever SecondaryStateHolder.active gives rather
     * than the player.
     */
    public static SecondaryStateHolder getSecondaryStateHolder() {
        return SecondaryStateHolder.active();
    }

    /**
     * Clamps at zero: with remainingUntil 5000, a current time of 4000 returns 1000 and a current
     * time of 6000 returns 0.
     */
    public final long getRemaining() {
        long left = remainingUntil - GameUtils.currentTimeMillis();
        return left > 0L ? left : 0L;
    }

    /**
     * Matches by reference against printTask.stateFlag and returns the record at the same index,
     * or null if none matches. records must be at least as long as stateFlag.
     */
    public final TimingRecord recordFor(Clock skill) {
        for (int i = 0; i < printTask.stateFlag.length; i++) {
            if (printTask.stateFlag[i] == skill) {
                return printTask.records[i];
            }
        }
        return null;
    }

    public final void clearEffect(int slot, int spriteId) {
        LayerRegistry.removeLayer(spriteId);
    }
}
