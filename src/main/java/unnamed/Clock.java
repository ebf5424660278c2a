package unnamed;

// A skill entry of the player (the skill list holds them); kind 7 is the skill whose cooldown the tools menu watches.
public final class Clock {
    public int kind;
}
