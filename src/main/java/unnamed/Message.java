package unnamed;

/** A record of the message log (MessageLog.messages): its code, the tick it came at, its value and its words. */
public final class Message {

    public short code;
    public int ticks;
    public int value;
    public DrawUtil drawer;
}
