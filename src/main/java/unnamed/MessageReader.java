/*
 * Runs a receive loop on a Controller's input. Each message is a type byte, then a length (two
 * bytes, or three bytes for a fixed set of types), then a payload, and the bytes go through
 * Engine.decodeByte when the controller is ciphered. Each payload becomes a ByteStream: type -27
 * installs a new key and GameMidlet settings, and every other type goes to the controller's
 * handler through onMessage. When the connection drops or a read throws, the loop ends, and if the
 * controller had started, its handler and Engine are notified.
 */
package unnamed;

import main.GameMidlet;
import main.GameRegistry;

final class MessageReader implements Runnable {

    /**
     * Keeps the Controller whose input, cipher state, counters and handler the loop reads and
     * updates.
     */
    MessageReader(Controller stream) {
        this.stream = stream;
    }

    public final void run() {
        try {
            while(this.stream.isConnected()) {
                byte type = this.stream.input.readByte();
                if(this.stream.ciphered) {
                    type = Engine.decodeByte(this.stream, type);
                }

                ByteStream message;
                int length;
                byte[] data;
                // These seven types use the three-byte length below; every other type uses a
                // two-byte big-endian length.
                if(type != -32 && type != -66 && type != 11 && type != -67 && type != -74 && type != -87 && type != 66) {
                    if(this.stream.ciphered) {
                        byte high = this.stream.input.readByte();
                        byte low = this.stream.input.readByte();
                        // The high and low bytes are decoded separately and then joined, so
                        // decoded 0x01 and 0x02 give a length of 258.
                        length = (Engine.decodeByte(this.stream, high) & 255) << 8 | Engine.decodeByte(this.stream, low) & 255;
                    } else {
                        length = this.stream.input.readUnsignedShort();
                    }

                    data = new byte[length];
                    int read = 0;
                    int offset = 0;

                    // Keeps reading until length bytes are filled or read returns -1 at end of
                    // stream.
                    while(read != -1 && offset < length) {
                        if((read = this.stream.input.read(data, offset, length - offset)) > 0) {
                            offset += read;
                            stream.bytesReceived += offset + 5;
                            int totalBytes = Engine.getScreen().bytesSent + Engine.getScreen().bytesReceived;
                            // Traffic is shown as whole kilobytes plus one digit; for 2600 total
                            // bytes that is 2 and 552 / 102 = 5.
                            this.stream.trafficText = totalBytes / 1024 + StringSource.addEntry("") + totalBytes % 1024 / 102 + StringSource.addEntry("");
                        }
                    }

                    if(this.stream.ciphered) {
                        for(int i = 0; i < data.length; ++i) {
                            data[i] = Engine.decodeByte(this.stream, data[i]);
                        }
                    }

                    message = new ByteStream(type, data);
                } else {
                    // three-byte length, lowest byte first
                    length = Engine.decodeByte(this.stream, this.stream.input.readByte()) + 128;
                    int midByte = Engine.decodeByte(this.stream, this.stream.input.readByte()) + 128;
                    length = length + ((Engine.decodeByte(this.stream, this.stream.input.readByte()) + 128 << 8) + midByte << 8);
                    data = new byte[length];
                    int read = 0;

                    int offset;
                    for(offset = 0; read != -1 && offset < length; offset += read) {
                        if((read = this.stream.input.read(data, offset, length - offset)) > 0) {
                            stream.bytesReceived += offset + read + 5;
                            int totalBytes = Engine.getScreen().bytesSent + Engine.getScreen().bytesReceived;
                            this.stream.trafficText = totalBytes / 1024 + StringSource.addEntry("") + totalBytes % 1024 / 102 + StringSource.addEntry("");
                        } else {
                            offset += read;
                        }
                    }

                    if(this.stream.ciphered) {
                        for(offset = 0; offset < data.length; ++offset) {
                            data[offset] = Engine.decodeByte(this.stream, data[offset]);
                        }
                    }

                    message = new ByteStream(type, data);
                }

                try {
                    if(message.type == -27) {
                        // The message begins with a count byte and then that many key bytes.
                        byte count = message.stream().readByte();
                        this.stream.cipherKey = new byte[count];

                        for(int i = 0; i < count; ++i) {
                            this.stream.cipherKey[i] = message.stream().readByte();
                        }

                        // Chains the key in place so each byte is XORed with the already chained
                        // byte before it; {1, 2, 4} becomes {1, 3, 7}.
                        for(int i = 0; i < this.stream.cipherKey.length - 1; ++i) {
                            this.stream.cipherKey[i + 1] ^= this.stream.cipherKey[i];
                        }

                        // From here on, every message read by this loop is decoded with the new
                        // key.
                        this.stream.ciphered = true;
                        GameMidlet.pendingUrl = message.stream().readUTF();
                        GameMidlet.retryCount = message.stream().readInt();
                        GameMidlet.exiting = message.stream().readByte() != 0;
                        System.out.println(StringSource.addEntry("") + GameMidlet.exiting);
                        if(this.stream.enabled && GameMidlet.exiting) {
                            GameRegistry.toggleAndNotify();
                        }
                    } else {
                        this.stream.type.onMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ignored) {
            // a read failure ends the loop
        }

        // The handler gets update if the controller has run for more than 500 ms since startTime,
        // and reset otherwise.
        if(this.stream.started) {
            if(this.stream.type != null) {
                if(System.currentTimeMillis() - this.stream.startTime > 500L) {
                    this.stream.type.update(this.stream.enabled);
                } else {
                    this.stream.type.reset(this.stream.enabled);
                }
            }

            if(Engine.getConnection(this.stream) != null) {
                Engine.toggleAndNotify(this.stream);
            }
        }

    }

    /**
     * The controller whose fields are shared between this reader thread and the rest of the
     * engine.
     */
    private Controller stream;
}
