// Stand-in for the sound player: the device plays no sound here, so it only hands out its one instance.
package unnamed;

public final class Audio {
    private static Audio instance = new Audio();

    /**
     * Created at class load, so this never returns null.
     */
    public static Audio getInstance() {
        return instance;
    }
}
