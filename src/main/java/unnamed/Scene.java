/*
 * Three static LogVector lists for actors, bosses and slot objects, each constructed with a
 * decoded string.
 */
package unnamed;

public final class Scene {
    public static LogVector actors = new LogVector(StringDecoder.decode(""));
    public static LogVector bosses = new LogVector(StringDecoder.decode(""));
    public static LogVector slotObjects = new LogVector(StringDecoder.decode(""));
}
