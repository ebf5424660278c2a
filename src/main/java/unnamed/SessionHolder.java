package unnamed;

public final class SessionHolder extends Settings4 {

    private String cookie = StringDecoder.create("");
    private String token  = StringDecoder.create("");

    public SessionHolder(){
        primaryText = cookie;
        secondaryText = token;
        mode = CommandDispatcher.active2;
        selected = false;
        extraText = StringDecoder.create("");
    }
}
