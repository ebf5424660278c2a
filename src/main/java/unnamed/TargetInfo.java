/*
 * A mutable record pairing a name string with a byte code.
 */
package unnamed;

public final class TargetInfo {
    public String name = StringDecoder.decode("");
    public byte code;
}
