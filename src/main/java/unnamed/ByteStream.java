/*
 * Wraps one protocol message as a type byte plus either a write buffer (one-argument constructor)
 * or a reader over received bytes (two-argument constructor). Only the matching accessor is
 * non-null: output for outgoing messages, stream for incoming ones.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteStream {

    public byte type;
    private ByteArrayOutputStream body;
    private DataOutputStream output;
    private DataInputStream input;

    public ByteStream(byte type) {
        this.type = type;
        body = new ByteArrayOutputStream();
        output = new DataOutputStream(body);
    }

    public ByteStream(byte type, byte[] data) {
        this.type = type;
        input = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream output() {
        return output;
    }

    public DataInputStream stream() {
        return input;
    }

    /**
     * Incoming messages have no body buffer, so they return an empty array.
     */
    public byte[] getData() {
        return body != null ? body.toByteArray() : new byte[0];
    }

    /**
     * Closes whichever of the two streams exists and prints, rather than throws, any IOException.
     */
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
