/*
 * Record pairing a short code with a tick count, a value and a DrawUtil reference.
 */
package unnamed;

public final class Message {

    public short code;
    public int ticks;
    public int value;
    public DrawUtil drawer;
}
