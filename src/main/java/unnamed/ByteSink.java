/*
 * Encodes outgoing messages and hands them to the Controller connection. Each sender builds a
 * ByteStream tagged with a one-byte command, writes its fields big-endian through
 * DataOutputStream, passes it to Controller.send, and closes it in finally. Every sender except
 * sendMessage catches any exception, prints it and returns normally, so callers see no failure.
 * The single instance is created on first use and takes Controller.getInstance at that moment.
 */
package unnamed;

import java.util.Vector;

public final class ByteSink {

    private static ByteSink instance;

    public Controller connection;

    private ByteSink() {
        connection = Controller.getInstance();
    }

    public static ByteSink getInstance() {
        if (instance == null) {
            instance = new ByteSink();
        }
        return instance;
    }

    /**
     * The caller closes the message once this returns.
     */
    private void queue(ByteStream message) {
        connection.send(message);
    }

    /**
     * Command 20: a byte and then a short, making a 3-byte body.
     */
    public void send(byte attribute, short points) {
        ByteStream message = new ByteStream((byte) 20);
        try {
            message.output().writeByte(attribute);
            message.output().writeShort(points);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command 21: a byte, a UTF string with null sent as empty, and an int. writeUTF adds a 2-byte
     * length, so the text "ab" gives a body of 1+4+4 = 9 bytes.
     */
    public void send(int kind, String text, int target) {
        ByteStream message = new ByteStream((byte) 21);
        try {
            message.output().writeByte(kind);
            message.output().writeUTF(text != null ? text : "");
            message.output().writeInt(target);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command -67: the entry count as a short, then one UTF string per entry. EntryStore entries
     * go by name, others by String.valueOf, so a null element is sent as "null".
     */
    public void send(Vector entries) {
        ByteStream message = new ByteStream((byte) -67);
        try {
            message.output().writeShort(entries.size());
            for (int i = 0; i < entries.size(); i++) {
                Object entry = entries.elementAt(i);
                message.output().writeUTF(entry instanceof EntryStore ? ((EntryStore) entry).name : String.valueOf(entry));
            }
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command 23: three bytes and a short, making a 5-byte body.
     */
    public void send(byte kind, byte mode, byte slot, short target) {
        ByteStream message = new ByteStream((byte) 23);
        try {
            message.output().writeByte(kind);
            message.output().writeByte(mode);
            message.output().writeByte(slot);
            message.output().writeShort(target);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    public void sendNotice(int noticeId) {
        ByteStream message = new ByteStream((byte) 24);
        try {
            message.output().writeInt(noticeId);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * writeUTF throws NullPointerException on a null argument; the catch prints it and nothing is
     * sent.
     */
    public void put(String first, String second) {
        ByteStream message = new ByteStream((byte) 25);
        try {
            message.output().writeUTF(first);
            message.output().writeUTF(second);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    public void record(int tileIndex) {
        sendShort((byte) -74, tileIndex);
    }

    public void readResource(short resourceId) {
        sendShort((byte) -87, resourceId);
    }

    public void sendStatus(int key) {
        sendShort((byte) 34, key);
    }

    public void sendSelectionStep(int step) {
        sendShort((byte) 29, step);
    }

    public void checkIdleTimeout() {
        sendMessage((byte) 26);
    }

    public void clearCaches() {
        sendMessage((byte) 27);
    }

    public void clear() {
        sendMessage((byte) 33);
    }

    /**
     * Reads leftMargin and topMargin from the shared Builder at the moment of sending.
     */
    public void sendPosition() {
        ByteStream message = new ByteStream((byte) 28);
        try {
            message.output().writeShort(Builder.state().leftMargin);
            message.output().writeShort(Builder.state().topMargin);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Command 30: only the two vector sizes, each cut to one byte, plus extra; the vector contents
     * are not written. A size of 300 goes out as 44.
     */
    public void showList(Vector firstTargets, Vector secondTargets, int extra) {
        ByteStream message = new ByteStream((byte) 30);
        try {
            message.output().writeByte(firstTargets.size());
            message.output().writeByte(secondTargets.size());
            message.output().writeInt(extra);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    public void sendAction(byte direction, int actionId) {
        ByteStream message = new ByteStream((byte) 31);
        try {
            message.output().writeByte(direction);
            message.output().writeInt(actionId);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    public void updateLevel(int mapId) {
        ByteStream message = new ByteStream((byte) 32);
        try {
            message.output().writeInt(mapId);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }

    /**
     * Sends the command with an empty body. There is no catch here, so an exception from the
     * connection reaches the caller after the stream is closed.
     */
    public void sendMessage(byte command) {
        ByteStream message = new ByteStream(command);
        try {
            queue(message);
        } finally {
            message.close();
        }
    }

    /**
     * Only the low 16 bits of value are written, so 70000 arrives as 4464.
     */
    private void sendShort(byte command, int value) {
        ByteStream message = new ByteStream(command);
        try {
            message.output().writeShort(value);
            queue(message);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            message.close();
        }
    }
}
