// Stand-in for the game's server, which is not rebuilt: a loopback server that answers the client's requests.

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import javax.imageio.ImageIO;

public final class ServerStub {

    static final byte HANDSHAKE = -27;
    static final byte IMAGE = 66;
    static final byte TILE = -74;
    static final byte SPRITE = -87;
    static final byte ENTRIES = -67;
    static final byte USE = 23;
    static final byte GATE = 26;
    static final byte OTHER_GATE = 27;
    static final byte ACTION = 31;
    static final byte RAISE = 20;
    static final byte FORM = 25;
    static final byte MENU = 60;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8885;
        ServerSocket server = start(port);
        System.out.println("ServerStub listening on 127.0.0.1:" + server.getLocalPort());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].length() > 0) {
                synchronized (SESSIONS) {
                    for (Session session : SESSIONS) {
                        session.command(words);
                    }
                }
            }
        }
    }

    static final java.util.List<Session> SESSIONS = new java.util.ArrayList<Session>();

    public static ServerSocket start(int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        new Thread(new Session(server.accept())).start();
                    }
                } catch (IOException closed) {
                }
            }
        }, "ServerStub-accept");
        acceptor.start();
        return server;
    }

    static boolean bigFrame(int type) {
        return type == -32 || type == -66 || type == 11 || type == ENTRIES || type == TILE || type == SPRITE || type == IMAGE;
    }

    static final class Session implements Runnable {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        private byte[] key;
        private int readPosition;
        private int writePosition;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = socket.getOutputStream();
        }

        public void run() {
            try {
                while (true) {
                    byte type = decode(in.readByte());
                    int length;
                    if (key != null) {
                        length = (decode(in.readByte()) & 255) << 8 | decode(in.readByte()) & 255;
                    } else {
                        length = in.readUnsignedShort();
                    }
                    byte[] data = new byte[length];
                    in.readFully(data);
                    for (int i = 0; i < data.length; i++) {
                        data[i] = decode(data[i]);
                    }
                    System.out.println("ServerStub: received command " + type + ", " + length + " bytes");
                    printScreens(type, new DataInputStream(new ByteArrayInputStream(data)));
                    answer(type, new DataInputStream(new ByteArrayInputStream(data)));
                }
            } catch (EOFException closed) {
            } catch (IOException e) {
                System.out.println("ServerStub: connection ended: " + e);
            } finally {
                synchronized (SESSIONS) {
                    SESSIONS.remove(this);
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        private void answer(byte type, DataInputStream request) throws IOException {
            if (type == HANDSHAKE && key == null) {
                sendKey();
                sendWorld();
                synchronized (SESSIONS) {
                    SESSIONS.add(this);
                }
            } else if (type == IMAGE) {
                String clipId = request.readUTF();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                DataOutputStream writer = new DataOutputStream(body);
                writer.writeUTF(clipId);
                writer.writeByte(1);
                writeBlock(writer, png(clipId.hashCode(), 16 + clipId.length() * 4 % 33));
                send(IMAGE, body.toByteArray());
            } else if (type == TILE || type == SPRITE) {
                short id = request.readShort();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                DataOutputStream writer = new DataOutputStream(body);
                writer.writeShort(id);
                if (type == SPRITE) {
                    writeAnimation(writer, id);
                }
                writeBlock(writer, png(id * 31 + type, type == TILE ? 24 : 64));
                send(type, body.toByteArray());
            } else if (type == -34) {
                System.out.println("ServerStub: -34 from a slot object: " + request.readByte());
            } else if (type == ENTRIES) {
                java.util.List<String> names = new java.util.ArrayList<String>();
                names.add(socket.getLocalAddress().getHostAddress() + ":" + socket.getLocalPort());
                names.add(socket.getLocalAddress().getHostName() + ":" + socket.getLocalPort());
                int count = request.readShort();
                for (int i = 0; i < count; i++) {
                    String name = request.readUTF();
                    if (!names.contains(name)) {
                        names.add(name);
                    }
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                DataOutputStream writer = new DataOutputStream(body);
                writer.writeShort(names.size());
                for (int i = 0; i < names.size(); i++) {
                    writer.writeUTF(names.get(i));
                    writer.writeByte(i == 0 ? 0 : 1);
                }
                send(ENTRIES, body.toByteArray());
            } else if (type == USE) {
                byte kind = request.readByte();
                byte mode = request.readByte();
                int slot = request.readByte();
                short target = request.readShort();
                System.out.println("ServerStub: use: kind " + kind + ", mode " + mode + ", slot " + slot + ", target " + target);
                if (slot >= 0 && slot < bagCounts.length && bagCounts[slot] > 0) {
                    bagCounts[slot]--;
                    sendBagSlot(slot);
                }
            } else if (type == GATE || type == OTHER_GATE) {
                System.out.println("ServerStub: through the gate " + (type == GATE ? 0 : 1) + " of node " + node);
                travel(type == GATE ? 0 : 1);
            } else if (type == ACTION) {
                byte direction = request.readByte();
                int actionId = request.readInt();
                System.out.println("ServerStub: action: direction " + direction + ", id " + actionId);
                if (direction == 4) {
                    travel(actionId);
                }
            } else if (type == RAISE) {
                int attribute = request.readByte();
                short points = request.readShort();
                System.out.println("ServerStub: stat points: tier " + attribute + ", " + points);
                if (attribute >= 0 && attribute < stats.length) {
                    stats[attribute] += attribute < 2 ? points * 20 : points;
                    sendPlayer();
                }
            } else if (type == FORM) {
                System.out.println("ServerStub: form: " + request.readUTF() + " | " + request.readUTF());
            }
        }

        private void sendWorld() throws IOException {
            sendTileTable();
            sendStyles();
            sendTemplates();
            sendPlayer();
            sendNode();
        }

        static final int TILES = 12;

        private void sendTileTable() throws IOException {
            ByteArrayOutputStream table = new ByteArrayOutputStream();
            DataOutputStream tiles = new DataOutputStream(table);
            byte[] checksums = new byte[TILES];
            tiles.writeShort(TILES);
            for (int i = 0; i < TILES; i++) {
                tiles.writeByte(4);
                tiles.writeShort(0);
                tiles.writeShort(0);
                tiles.writeShort(24);
                tiles.writeShort(24);
                checksums[i] = (byte) (png(i * 31 + TILE, 24).length % 127);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writeBlock(writer, table.toByteArray());
            writeBlock(writer, checksums);
            send((byte) -32, body.toByteArray());
        }

        private void sendStyles() throws IOException {
            int[][][][] kinds = {
                {{{0, 0, 0}, {6, 0, 0}}, {{0, 0, 0}, {4, 0, 0}, {5, 0, 0}}, {{0, 0, 0}, {1, 0, 0}, {2, 0, 0}, {3, 0, 0}}},
                {{{7, -12, -24}, {8, -12, -24}, {9, -12, -24}}},
                {{{10, 0, 0}, {11, 0, -4}, {10, 0, -8}, {11, 0, -12}, {10, 0, -16}, {11, 0, -20}}}};
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            for (int[][][] styles : kinds) {
                writer.writeShort(styles.length);
                for (int[][] frames : styles) {
                    writer.writeShort(frames.length);
                    for (int[] frame : frames) {
                        writer.writeShort(frame[0]);
                        writer.writeShort(frame[1]);
                        writer.writeShort(frame[2]);
                    }
                }
            }
            send((byte) -66, body.toByteArray());
        }

        private void sendMap(int node) throws IOException {
            int columns = 48;
            int rows = 24;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(columns);
            writer.writeShort(rows);
            writer.write(new byte[] {0, 1, 2});
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    int ground = 9 + (column + node * 5) / 6 % 3;
                    boolean ledge = row == 5 && (column + node * 4) % 12 < 4;
                    writer.write(new byte[] {
                        (byte) (row == ground - 1 && column % 7 == 3 ? 1 : 0), 0,
                        (byte) (ledge ? 2 : row == ground - 1 && column % 5 == 0 ? 1 : 0), (byte) (ledge ? 1 : 0),
                        (byte) (row == ground ? 1 : row > ground ? 2 + (row + column) % 2 : 0), (byte) (row >= ground ? 1 : 0)});
                }
            }
            send((byte) 11, body.toByteArray());
        }

        private final long[] stats = {100, 60, 5, 3, 2};
        private final short[] bagIds = {501, 502, 194};
        private final short[] bagCounts = {5, 3, 1};
        private final byte[] hotBar = {0, 1, -1};
        private int node = 1;
        private int level = 12;

        private void sendPlayer() throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(PLAYER_ID);
            writer.writeShort(100);
            writer.writeShort(150);
            writer.writeByte(0);
            writer.writeShort(level);
            writer.writeInt((int) stats[0]);
            writer.writeInt((int) stats[1]);
            writer.writeLong(stats[2]);
            writer.writeInt((int) stats[3]);
            writer.writeInt((int) stats[4]);
            writer.writeByte(bagIds.length);
            for (int i = 0; i < bagIds.length; i++) {
                writer.writeShort(bagIds[i]);
                writer.writeShort(bagCounts[i]);
            }
            writer.writeByte(hotBar.length);
            writer.write(hotBar);
            send((byte) 80, body.toByteArray());
        }

        private void sendBagSlot(int slot) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeByte(slot);
            writer.writeShort(bagIds[slot]);
            writer.writeShort(bagCounts[slot]);
            send((byte) 81, body.toByteArray());
        }

        private static int[] gates(int node) {
            return new int[] {(node + 1) % 110, (node + 109) % 110};
        }

        private void sendNode() throws IOException {
            int[] gates = gates(node);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(node);
            writer.writeByte(gates.length);
            for (int i = 0; i < gates.length; i++) {
                writer.writeUTF(String.valueOf(gates[i]));
            }
            send((byte) 82, body.toByteArray());
            sendMap(node);
            send((byte) 71, drop(new String[0]));
            send((byte) 72, orbit(new String[0]));
            send((byte) 74, companion(new String[0]));
            send((byte) 76, boss(new String[0]));
            send((byte) 78, carrier(new String[0]));
            send((byte) 79, slotObject(new String[0]));
        }

        private void travel(int gate) throws IOException {
            int[] gates = gates(node);
            if (gate >= 0 && gate < gates.length) {
                node = gates[gate];
                System.out.println("ServerStub: the player is on node " + node);
                sendNode();
            }
        }

        private static int arg(String[] words, int i, int fallback) {
            return words.length > i ? Integer.parseInt(words[i]) : fallback;
        }

        private void sendTemplates() throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(TEMPLATES.length);
            for (int[] t : TEMPLATES) {
                writer.writeShort(t[0]);
                writer.writeByte(t[1]);
                writer.writeByte(t[2]);
                writer.writeUTF("item " + t[0]);
                writer.writeUTF("template " + t[0] + " of the stand-in");
                writer.writeInt(0);
                writer.writeShort(t[3]);
                writer.writeShort(1);
                writer.writeBoolean(true);
            }
            send((byte) 70, body.toByteArray());
        }

        static final int[][] TEMPLATES = {{1, 0, 1, 5}, {2, 22, 2, 6}, {3, 0, 1, 7}, {4, 1, 3, 8}, {501, 29, 1, 0},
            {502, 6, 1, 0}, {194, 0, 1, 0}};

        private static int template(String[] words, int i, int fallback, boolean orbitAllowed) {
            int id = arg(words, i, fallback);
            for (int[] t : TEMPLATES) {
                if (t[0] == id && (orbitAllowed || t[1] != 22)) {
                    return id;
                }
            }
            throw new IllegalArgumentException("no template " + id + (orbitAllowed ? "" : " that does not orbit"));
        }

        private static byte[] drop(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(arg(w, 1, 1));
            writer.writeShort(template(w, 2, 1, false));
            writer.writeInt(arg(w, 3, 40));
            writer.writeInt(arg(w, 4, 40));
            writer.writeInt(arg(w, 5, 70));
            writer.writeInt(arg(w, 6, 100));
            return body.toByteArray();
        }

        private static byte[] orbit(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(arg(w, 6, 1));
            writer.writeShort(arg(w, 1, 2));
            writer.writeShort(template(w, 2, 2, true));
            writer.writeInt(arg(w, 3, 130));
            writer.writeInt(arg(w, 4, 70));
            writer.writeShort(arg(w, 5, 30));
            return body.toByteArray();
        }

        private static byte[] pickup(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(arg(w, 1, 1));
            writer.writeInt(arg(w, 2, 0));
            writer.writeInt(arg(w, 3, 0));
            return body.toByteArray();
        }

        private static byte[] companion(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(arg(w, 1, 50));
            writer.writeInt(arg(w, 4, 40));
            writer.writeShort(arg(w, 2, 30));
            writer.writeShort(arg(w, 3, 150));
            writer.writeDouble(1.0);
            writer.writeDouble(1.0);
            return body.toByteArray();
        }

        private static byte[] companionActs(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            boolean walk = w[0].equals("walk");
            writer.writeShort(arg(w, walk ? 2 : 4, 50));
            writer.writeByte(walk ? 0 : arg(w, 1, 3));
            writer.writeShort(walk ? arg(w, 1, 120) : 0);
            writer.writeByte(walk ? 0 : 1);
            if (!walk) {
                writer.writeShort(arg(w, 2, 100));
                writer.writeShort(arg(w, 3, 150));
                writer.writeInt(5);
            }
            return body.toByteArray();
        }

        private static byte[] boss(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(arg(w, 1, 60));
            writer.writeShort(arg(w, 2, 140));
            writer.writeShort(arg(w, 3, 160));
            writer.writeInt(arg(w, 4, -1));
            return body.toByteArray();
        }

        static final int PLAYER_ID = 1;

        private static byte[] bossPhase(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(arg(w, 5, 60));
            writer.writeByte(arg(w, 1, 0));
            writer.writeShort(arg(w, 3, 40));
            writer.writeShort(arg(w, 4, 160));
            writer.writeByte(1);
            writer.writeInt(arg(w, 2, PLAYER_ID));
            writer.writeInt(10);
            return body.toByteArray();
        }

        private static byte[] carrier(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(arg(w, 3, 90));
            writer.writeInt(arg(w, 4, 60));
            if (arg(w, 6, 0) != 0) {
                throw new IllegalArgumentException("the world has one figure style, 0");
            }
            writer.writeInt(arg(w, 6, 0));
            writer.writeInt(arg(w, 7, 0));
            writer.writeInt(arg(w, 1, 1));
            writer.writeBoolean(arg(w, 5, 0) != 0);
            writer.writeInt(arg(w, 2, 3));
            writer.writeInt(arg(w, 8, 0));
            return body.toByteArray();
        }

        private static byte[] slotObject(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            int total = arg(w, 2, 3);
            if (arg(w, 4, 0) != 0 && (arg(w, 5, 0) >= arg(w, 1, 1) || arg(w, 1, 1) > total)) {
                throw new IllegalArgumentException("reversing empties the filled slots down to reset: reset < filled <= total");
            }
            writer.writeInt(70);
            writer.writeInt(150);
            writer.writeInt(120);
            writer.writeInt(1);
            writer.writeInt(0);
            writer.writeInt(0);
            writer.writeShort(7);
            writer.writeByte(arg(w, 1, 1));
            writer.writeByte(arg(w, 5, 0));
            writer.writeByte(total);
            writer.writeBoolean(false);
            writer.writeBoolean(false);
            writer.writeBoolean(arg(w, 6, 0) != 0);
            writer.writeBoolean(arg(w, 4, 0) != 0);
            writer.writeInt(arg(w, 3, 3));
            writer.writeByte(total);
            for (int i = 0; i < total; i++) {
                writer.writeShort(i * 8);
                writer.writeShort(-4);
            }
            return body.toByteArray();
        }

        void command(String[] words) {
            try {
                switch (words[0]) {
                    case "node":
                        node = Integer.parseInt(words[1]);
                        sendNode();
                        break;
                    case "bag":
                        int slot = Integer.parseInt(words[1]);
                        bagIds[slot] = Short.parseShort(words[2]);
                        bagCounts[slot] = Short.parseShort(words[3]);
                        sendBagSlot(slot);
                        break;
                    case "player":
                        if (words.length > 1) {
                            level = Integer.parseInt(words[1]);
                        }
                        sendPlayer();
                        break;
                    case "effect": {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        DataOutputStream writer = new DataOutputStream(body);
                        for (int i = 1; i <= 3; i++) {
                            writer.writeShort(Integer.parseInt(words[i]));
                        }
                        send((byte) 40, body.toByteArray());
                        break;
                    }
                    case "menu": {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        DataOutputStream writer = new DataOutputStream(body);
                        writer.writeShort(Integer.parseInt(words[1]));
                        writer.writeByte(Integer.parseInt(words[2]));
                        writer.writeByte(Integer.parseInt(words[3]));
                        send(MENU, body.toByteArray());
                        break;
                    }
                    case "templates": sendTemplates(); break;
                    case "drop": send((byte) 71, drop(words)); break;
                    case "orbit": send((byte) 72, orbit(words)); break;
                    case "pickup": send((byte) 73, pickup(words)); break;
                    case "companion": send((byte) 74, companion(words)); break;
                    case "walk":
                    case "attack": send((byte) 75, companionActs(words)); break;
                    case "boss": send((byte) 76, boss(words)); break;
                    case "phase": send((byte) 77, bossPhase(words)); break;
                    case "carrier": send((byte) 78, carrier(words)); break;
                    case "slots": send((byte) 79, slotObject(words)); break;
                    case "intro": case "dialog": case "select": case "speech": case "notice": case "countdown":
                    case "codes":
                        screens(words);
                        break;
                    default:
                        System.out.println("ServerStub: unknown command " + words[0]);
                }
            } catch (Exception e) {
                System.out.println("ServerStub: " + words[0] + ": " + e);
            }
        }

        private void screens(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            byte type;
            if (w[0].equals("intro")) {
                type = 50;
                out.writeByte(Integer.parseInt(w[1]));
                out.writeShort(Integer.parseInt(w[2]));
                out.writeShort(Integer.parseInt(w[3]));
                out.writeInt(w.length > 4 ? Integer.parseInt(w[4]) : 0);
            } else if (w[0].equals("dialog")) {
                type = 51;
                out.writeByte(Integer.parseInt(w[1]));
                out.writeUTF(rest(w, 2));
            } else if (w[0].equals("select")) {
                type = 52;
                out.writeByte((w.length - 1) / 3);
                for (int i = 1; i + 2 < w.length; i += 3) {
                    out.writeInt(Integer.parseInt(w[i]));
                    out.writeUTF(w[i + 1]);
                    out.writeLong(Long.parseLong(w[i + 2]));
                    out.writeByte(0);
                    out.writeByte(0);
                    out.writeByte(0);
                }
            } else if (w[0].equals("speech")) {
                type = 53;
                out.writeUTF(rest(w, 3));
                out.writeByte(Integer.parseInt(w[2]));
                out.writeInt(Integer.parseInt(w[1]));
                out.writeBoolean(false);
            } else if (w[0].equals("notice")) {
                type = 54;
                out.writeLong(System.currentTimeMillis() / 1000);
                out.writeUTF(rest(w, 6));
                out.writeByte(0);
                out.writeByte(1);
                out.writeUTF(rest(w, 6));
                out.writeInt(Integer.parseInt(w[5]));
                out.writeInt(Integer.parseInt(w[1]));
                out.writeByte(0);
                out.writeByte(0);
                out.writeByte(Integer.parseInt(w[2]));
                out.writeInt(Integer.parseInt(w[3]));
                out.writeInt(Integer.parseInt(w[4]));
                out.writeByte(-1);
                out.writeBoolean(false);
            } else if (w[0].equals("countdown")) {
                type = 55;
                out.writeUTF(rest(w, 1));
                out.writeUTF("ok");
                out.writeInt(2);
                out.writeUTF("later");
                out.writeInt(1);
            } else {
                type = 56;
                out.writeShort(w.length - 1);
                for (int i = 1; i < w.length; i++) {
                    out.writeInt(Integer.parseInt(w[i]));
                    out.writeUTF("code " + w[i]);
                    out.writeShort(0);
                    out.writeInt(0);
                    out.writeInt(0);
                }
            }
            send(type, body.toByteArray());
        }

        private static String rest(String[] words, int from) {
            return String.join(" ", java.util.Arrays.asList(words).subList(Math.min(from, words.length), words.length));
        }

        private static void printScreens(byte type, DataInputStream request) throws IOException {
            if (type == -105) {
                System.out.println("ServerStub: the transition screen ended");
            } else if (type == 35) {
                StringBuilder fields = new StringBuilder();
                for (int i = request.readByte(); i > 0; i--) {
                    fields.append(" [").append(request.readUTF()).append(']');
                }
                System.out.println("ServerStub: form fields" + fields);
            } else if (type == -38) {
                System.out.println("ServerStub: chosen item " + request.readInt());
            } else if (type == -62) {
                System.out.println("ServerStub: code registered " + request.readByte());
            } else if (type == 21) {
                System.out.println("ServerStub: refresh " + request.readByte() + " [" + request.readUTF() + "] "
                        + request.readInt());
            } else if (type == 24) {
                System.out.println("ServerStub: notice due " + request.readInt());
            }
        }

        private static void writeAnimation(DataOutputStream writer, short id) throws IOException {
            boolean character = id > 100 && id < 200;
            if (character) {
                writer.writeByte(16);
                writer.writeByte(32);
            }
            writer.writeShort(24);
            for (int frame = 0; frame < 24; frame++) {
                short[] region = {(short) (frame % 2 * 32), (short) (frame / 2 % 2 * 32), 32, 32, 0, 0};
                for (int k = 0; k < region.length; k++) {
                    writer.writeShort(region[k]);
                }
            }
            if (character) {
                writer.writeByte(1);
            }
            writer.writeShort(4);
            for (int frame = 0; frame < 4; frame++) {
                writer.writeShort(frame);
            }
        }

        private static void writeBlock(DataOutputStream writer, byte[] data) throws IOException {
            writer.writeInt(data.length);
            writer.write(data);
        }

        private void sendKey() throws IOException {
            SecureRandom random = new SecureRandom();
            byte[] raw = new byte[8 + random.nextInt(9)];
            random.nextBytes(raw);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeByte(raw.length);
            writer.write(raw);
            writer.writeUTF("");
            writer.writeInt(0);
            writer.writeByte(0);
            send(HANDSHAKE, body.toByteArray());
            byte[] chained = raw.clone();
            for (int i = 0; i < chained.length - 1; i++) {
                chained[i + 1] ^= chained[i];
            }
            key = chained;
        }

        private synchronized void send(byte type, byte[] data) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(encode(type));
            if (bigFrame(type)) {
                frame.write(encode((byte) ((data.length & 255) - 128)));
                frame.write(encode((byte) ((data.length >> 8 & 255) - 128)));
                frame.write(encode((byte) ((data.length >> 16 & 255) - 128)));
            } else {
                frame.write(encode((byte) (data.length >> 8)));
                frame.write(encode((byte) data.length));
            }
            for (int i = 0; i < data.length; i++) {
                frame.write(encode(data[i]));
            }
            out.write(frame.toByteArray());
            out.flush();
        }

        private byte decode(byte value) {
            if (key == null) {
                return value;
            }
            byte plain = (byte) (key[readPosition] ^ value);
            readPosition = (readPosition + 1) % key.length;
            return plain;
        }

        private byte encode(byte value) {
            if (key == null) {
                return value;
            }
            byte keyed = (byte) (key[writePosition] ^ value);
            writePosition = (writePosition + 1) % key.length;
            return keyed;
        }
    }

    static byte[] png(int seed, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        int first = 0xFF000000 | (seed * 0x9E3779B1 >>> 8);
        int second = 0xFF000000 | ~first & 0xFFFFFF;
        int cell = 2 + (seed >>> 3 & 3);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, (x / cell + y / cell) % 2 == 0 ? first : second);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
