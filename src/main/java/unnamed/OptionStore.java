/*
 * Lazily created singleton that sends the text of each given input screen as one ByteStream
 * message, built with byte 35, over ByteSink's connection.
 */
package unnamed;

public final class OptionStore {

    private static OptionStore instance;

    public static OptionStore getInstance() {
        if (instance == null) {
            instance = new OptionStore();
        }
        return instance;
    }

    public void saveOptions(TextInputScreen[] options) {
        ByteStream message = new ByteStream((byte) 35);
        try {
            // The count goes first as one byte, then each text as UTF; any exception is printed,
            // and the finally block closes the stream whether or not the send succeeded.
            message.output().writeByte(options.length);
            for (int i = 0; i < options.length; i++) {
                message.output().writeUTF(options[i].getText());
            }
            ByteSink.getInstance().connection.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }
}
