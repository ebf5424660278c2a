package unnamed;

import java.util.Vector;

/**
 * The sender: each request of the game as one message queued on the session (Controller). The command bytes and
 * body layouts are listed in the comment of each method.
 */
public final class ByteSink {

    private static ByteSink instance;

    /** The session the messages go out on. */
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

    private void queue(ByteStream message) {
        connection.send(message);
    }

    /** Command 20: byte attribute, short points to add to it. */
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

    /** Command 21: byte kind, UTF text (empty when none), int target. */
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

    /** Command -67: short count, then the name of each entry as UTF. The reply (-67) is the stored entry list. */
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

    /** Command 23: use what is in a slot: byte kind, byte mode, byte slot, short target (-1: none). */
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

    /** Command 24: int notice id. */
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

    /** Command 25: the two texts of the form as UTF, UTF. */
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

    /** Command -74: asks for a tile image: short tile index. The reply (-74) carries the image. */
    public void record(int tileIndex) {
        sendShort((byte) -74, tileIndex);
    }

    /** Command -87: asks for a sprite resource: short sprite id. The reply (-87) carries its image. */
    public void readResource(short resourceId) {
        sendShort((byte) -87, resourceId);
    }

    /** Command 34: an effect image is missing: short effect id. */
    public void sendStatus(int key) {
        sendShort((byte) 34, key);
    }

    /** Command 29: selects a skill: short skill id. */
    public void setCameraX(int skillId) {
        sendShort((byte) 29, skillId);
    }

    /** Command 26, empty: go through the gate the player stands at (gates of the first kind). */
    public void checkIdleTimeout() {
        sendMessage((byte) 26);
    }

    /** Command 27, empty: go through the gate the player stands at (the other gates). */
    public void clearCaches() {
        sendMessage((byte) 27);
    }

    /** Command 33, empty: the auto-travel reached its goal. */
    public void clear() {
        sendMessage((byte) 33);
    }

    /** Command 28: the player's position: short x, short y. */
    public void allItemsSet() {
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

    /** Command 30: use the selected skill: byte count of the first targets, byte count of the second, int extra. */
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

    /** Command 31: byte direction (0 or 1), int action id. */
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

    /** Command 32: int map id the auto-travel heads from. */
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

    /** The given command with an empty body. */
    public void sendMessage(byte command) {
        ByteStream message = new ByteStream(command);
        try {
            queue(message);
        } finally {
            message.close();
        }
    }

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
