/*
 * Provides one lazily created shared instance; creation is not synchronized, and the class holds
 * no state.
 */
package unnamed;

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
