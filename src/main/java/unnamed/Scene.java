// The items lying on the map (RotatingSprite), and the map characters that have no list of their own: the boss-like
// monsters (PatternPlayer) and the map objects with slots (AnimatedCanvas).
package unnamed;

public final class Scene {
    public static LogVector actors = new LogVector(StringDecoder.decode(""));
    public static LogVector bosses = new LogVector(StringDecoder.decode(""));
    public static LogVector slotObjects = new LogVector(StringDecoder.decode(""));
}
