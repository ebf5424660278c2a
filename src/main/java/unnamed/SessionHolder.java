/*
 * Settings4 subclass whose constructor fills text, label and title with decoded strings, copies
 * the dispatcher status flag into enabled3, and clears enabled.
 */
package unnamed;

public final class SessionHolder extends Settings4 {

    private String cookie = StringDecoder.create("");
    private String token  = StringDecoder.create("");

    public SessionHolder(){
        text = cookie;
        label = token;
        enabled3 = CommandDispatcher.showStatusLines;
        enabled = false;
        title = StringDecoder.create("");
    }
}
