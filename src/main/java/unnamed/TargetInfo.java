// A named thing the player picks by its byte code: a skill's target, an item of the bag.
package unnamed;

public final class TargetInfo {
    public String name = StringDecoder.decode("");
    public byte code;
}
