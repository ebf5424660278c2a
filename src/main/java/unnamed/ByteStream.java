package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** A message: its command byte, and its body to write (outgoing) or to read (incoming). */
public class ByteStream {

    public byte type;
    private ByteArrayOutputStream body;
    private DataOutputStream output;
    private DataInputStream input;

    /** An outgoing message with the given command. */
    public ByteStream(byte type) {
        this.type = type;
        body = new ByteArrayOutputStream();
        output = new DataOutputStream(body);
    }

    /** An incoming message of the given type with its body. */
    public ByteStream(byte type, byte[] data) {
        this.type = type;
        input = new DataInputStream(new ByteArrayInputStream(data));
    }

    /** The stream the outgoing body is written to. */
    public DataOutputStream output() {
        return output;
    }

    /** The stream over the incoming body; the same stream on every call. */
    public DataInputStream stream() {
        return input;
    }

    /** The body written so far. */
    public byte[] getData() {
        return body != null ? body.toByteArray() : new byte[0];
    }

    public void close() {
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
