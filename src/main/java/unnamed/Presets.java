package unnamed;

// Holder of preset option states: the state of the option that PendingTextBuffer describes.
public final class Presets {
    public static boolean initial;
}
