// The items lying on the map (RotatingSprite).
package unnamed;

public final class Scene {
    public static LogVector actors = new LogVector(StringDecoder.decode(""));
}
