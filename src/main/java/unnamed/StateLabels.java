package unnamed;

// Holder of hidden texts: the on/off label of an option's state.
public final class StateLabels {
    public static String onLabel = StringDecoder.decode("");
    public static String offLabel = StringDecoder.decode("");

    // The on/off text of an option's state.
    public static String label(boolean state) {
        return state ? onLabel : offLabel;
    }
}
