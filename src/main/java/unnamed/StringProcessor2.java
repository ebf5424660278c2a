package unnamed;

// Text layout setting: the width in pixels of the panel that record texts are wrapped to (TimeUtils wraps to capacity - 20).
public final class StringProcessor2 {
    public static int capacity = 240;
}
