/*
 * Copies GameMidlet.homeUrl into a static field when this class loads.
 */
package unnamed;

public final class LinkConfig {
    public static String homeUrl = main.GameMidlet.homeUrl;
}
