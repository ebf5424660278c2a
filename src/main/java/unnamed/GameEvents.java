package unnamed;

/** The game-event hub; its instance is made on first use. */
public final class GameEvents {

    private static GameEvents instance;

    private GameEvents() {
    }

    public static GameEvents getInstance() {
        if (instance == null) {
            instance = new GameEvents();
        }
        return instance;
    }
}
