/*
 * Fills inherited Settings4 fields with decoded strings, copies Helper.locked once at
 * construction, and starts disabled.
 */
package unnamed;

public final class GameScreen7 extends Settings4
{
    private String hint = StringDecoder.decode("");
    private String caption = StringDecoder.decode("");
    
    public GameScreen7()
    {
        text = hint;
        label = caption;
        enabled3 = Helper.locked;
        enabled = false;
        title = StringDecoder.decode("");
    }
}
