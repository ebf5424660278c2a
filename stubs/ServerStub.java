// Stand-in for the game's server, which is not rebuilt: a plain loopback server that speaks the client's framing
// (unnamed.MessageReader on the client side) and answers the client's requests with data it computes from them.
// Start: java stubs/ServerStub.java [port]   (port 8885 unless given; 0 picks a free port; binds 127.0.0.1 only)
// No game rules and no recorded traffic: the handshake gets a fresh random key, an image request gets a PNG drawn
// from the requested id. Unknown commands are read (skipped by their length) and ignored. Each command received is
// printed. A line typed on standard input (a word and its values) is a command to the stand-in: it sends the message
// it names to every connected client (the README lists the words).
// Framing (as the comment of unnamed.Controller sets it out): client -> server: command byte, 2-byte length (high first), body. Server -> client:
// type byte, then for the "big" types a 3-byte length (lowest first, each byte = digit - 128), else a 2-byte length,
// then the body. After the handshake reply every byte both ways is XORed with the key, one running index per direction.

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

    /** Handshake: the client asks for the session key (empty body). */
    static final byte HANDSHAKE = -27;
    /** Image request (ImageCache): UTF clip id; answered with UTF clip id, byte format, int length, PNG. */
    static final byte IMAGE = 66;
    /** Tile image request (TileSet via ByteSink.record): short tile index; answered with short index, int length, PNG. */
    static final byte TILE = -74;
    /** Sprite request (SpriteLoader via ByteSink.readResource): short sprite id; answered like a tile, with the sheet. */
    static final byte SPRITE = -87;
    /** Entry list request (EntryStore via ByteSink.send(Vector)): short count, UTF names; answered with the list. */
    static final byte ENTRIES = -67;
    /** Use what is in a bag slot: byte kind, byte mode, byte slot, short target; answered with the slot's new count. */
    static final byte USE = 23;
    /** Go through the gate the player stands at (26: first kind, 27: other); answered with the next node. */
    static final byte GATE = 26;
    static final byte OTHER_GATE = 27;
    /** An action: byte direction, int id; direction 4 picks a gate of the node by index (auto-travel). */
    static final byte ACTION = 31;
    /** Raise a stat (TariffCalculator via ByteSink.send): byte stat tier, short points; answered with the player. */
    static final byte RAISE = 20;
    /** The two-field form (MenuScreen via ByteSink.put): UTF, UTF; printed. */
    static final byte FORM = 25;
    /** The game menu's values (typed "menu"): short queue count, byte debug mode, byte verbose. */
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

    /** The connections whose handshake is done, to which typed commands go. */
    static final java.util.List<Session> SESSIONS = new java.util.ArrayList<Session>();

    /** Opens the loopback port and accepts connections on a background thread, one thread per connection. */
    public static ServerSocket start(int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        new Thread(new Session(server.accept())).start();
                    }
                } catch (IOException closed) {
                    // the server socket was closed
                }
            }
        }, "ServerStub-accept");
        acceptor.start();
        return server;
    }

    /** Types whose frames carry a three-byte length (MessageReader's second branch). */
    static boolean bigFrame(int type) {
        return type == -32 || type == -66 || type == 11 || type == -67 || type == -74 || type == -87 || type == 66;
    }

    /** One client connection: reads its frames and writes the answers. */
    static final class Session implements Runnable {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        /** Session key as both sides use it (after the client's key[i+1] ^= key[i]); null until the handshake. */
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
                // the client hung up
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

        /** Answers one request; commands the stub does not know are ignored. */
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
                // A slot object's count-down ran out with its slots open
                System.out.println("ServerStub: -34 from a slot object: " + request.readByte());
            } else if (type == ENTRIES) {
                // this server under its address (flag 0) and its host name (flag 1), then the other entries the client
                // names (stored from an earlier list), with flag 1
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
                    // tiers 0 and 1 count in units of 20
                    stats[attribute] += attribute < 2 ? points * 20 : points;
                    sendPlayer();
                }
            } else if (type == FORM) {
                System.out.println("ServerStub: form: " + request.readUTF() + " | " + request.readUTF());
            }
        }

        /** What the client is sent after each handshake: the world it shows. */
        private void sendWorld() throws IOException {
            sendTileTable();
            sendStyles();
            sendTemplates();
            sendPlayer();
            sendNode();
        }

        /** Tiles of the stand-in's world: 0..6 the map's, 7..9 a figure's, 10..11 an effect's. */
        static final int TILES = 12;

        /**
         * The tile table (-32): int length, the table (short count, then byte sheet 4 = no sheet, short x, y, width,
         * height a tile), int length, a byte a tile: the length % 127 of the image that a tile request gets.
         */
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

        /**
         * The styles (-66), each a list of frames {tile, x offset, y offset}; entry 0 of a layer style is the empty
         * cell. Three map-layer styles (front, middle, ground), one figure style (three parts), one effect type (six
         * frames rising).
         */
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

        /**
         * The map of a node (11): short columns, short rows, the style of layers 0, 1, 2, then row by row each cell's
         * three layers, byte entry and byte solid. Generated from the node: a ground of grass over earth whose height
         * steps, a floating ledge, bushes on the ground and grass in front.
         */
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

        // The player (its stats, bag and hot-bar) and the map node; this connection's copy of them
        /** The stats TariffCalculator compares against: elapsedTime, bottomGap, startTime, instanceCounter, bonusCount. */
        private final long[] stats = {100, 60, 5, 3, 2};
        /** The bag: item id and count of each slot; the hot-bar names bag slots (-1: empty). */
        private final short[] bagIds = {501, 502, 194};
        private final short[] bagCounts = {5, 3, 1};
        private final byte[] hotBar = {0, 1, -1};
        private int node = 1;
        private int level = 12;

        /** The player (80): id, position, side, level, stats, bag, hot-bar. */
        private void sendPlayer() throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(1);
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

        /** One bag slot (81): slot, item id, count. */
        private void sendBagSlot(int slot) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeByte(slot);
            writer.writeShort(bagIds[slot]);
            writer.writeShort(bagCounts[slot]);
            send((byte) 81, body.toByteArray());
        }

        /** The gates of a node: gate 0 leads to the next node, gate 1 to the one before (nodes 0..109). */
        private static int[] gates(int node) {
            return new int[] {(node + 1) % 110, (node + 109) % 110};
        }

        /** The node the player is on (82): node, its gates (named by the node each leads to); then its map and actors. */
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
            // the actors of the map: one of each kind
            send((byte) 71, drop(new String[0]));
            send((byte) 72, orbit(new String[0]));
            send((byte) 74, companion(new String[0]));
            send((byte) 76, boss(new String[0]));
            send((byte) 78, carrier(new String[0]));
            send((byte) 79, slotObject(new String[0]));
        }

        /** The player goes through a gate of its node to the node it leads to. */
        private void travel(int gate) throws IOException {
            int[] gates = gates(node);
            if (gate >= 0 && gate < gates.length) {
                node = gates[gate];
                System.out.println("ServerStub: the player is on node " + node);
                sendNode();
            }
        }

        // ---- The actors on the map. Each builds the body of its message from the typed values (a missing value
        // takes the default shown); words[0] is the command word.

        /** Typed value i (1 = the first after the word), or the default. */
        private static int arg(String[] words, int i, int fallback) {
            return words.length > i ? Integer.parseInt(words[i]) : fallback;
        }

        /** 70: short count, then each template's short id, byte mode, byte level, UTF title, UTF summary, int timeout,
         * short tile, short step, boolean enabled. Template 1 is a plain item, 2 an orbiting one (mode 22); 501 and 502,
         * the hot-bar's, are of kinds the auto-use takes (29, 6), 194 a plain one. */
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

        /** The item templates: id, mode, level, tile. */
        static final int[][] TEMPLATES = {{1, 0, 1, 5}, {2, 22, 2, 6}, {3, 0, 1, 7}, {4, 1, 3, 8}, {501, 29, 1, 0},
            {502, 6, 1, 0}, {194, 0, 1, 0}};

        /** Typed value i, a template the client has (sent by sendTemplates); a dropped item's may not orbit (mode 22). */
        private static int template(String[] words, int i, int fallback, boolean orbitAllowed) {
            int id = arg(words, i, fallback);
            for (int[] t : TEMPLATES) {
                if (t[0] == id && (orbitAllowed || t[1] != 22)) {
                    return id;
                }
            }
            throw new IllegalArgumentException("no template " + id + (orbitAllowed ? "" : " that does not orbit"));
        }

        /** 71 drop [id 1] [template 1] [startX 40] [y 40] [x 70] [targetY 100]. */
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

        /** 72 orbit [id 2] [template 2] [x 130] [y 70] [radius 30] [direction 1]. */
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

        /** 73 pickup [id 1] [x 0] [y 0]: the item flies there and goes. */
        private static byte[] pickup(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(arg(w, 1, 1));
            writer.writeInt(arg(w, 2, 0));
            writer.writeInt(arg(w, 3, 0));
            return body.toByteArray();
        }

        /** 74 companion [id 50] [x 30] [y 150] [width 40]; scale 1.0 both ways. */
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

        /** 75 walk [x 120] [id 50] (type 0), or attack [type 3] [x 100] [y 150] [id 50]: one target there, 5 damage. */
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

        /** 76 boss [id 60] [x 140] [y 160] [id of the character it grabs: -1, none]. */
        private static byte[] boss(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeInt(arg(w, 1, 60));
            writer.writeShort(arg(w, 2, 140));
            writer.writeShort(arg(w, 3, 160));
            writer.writeInt(arg(w, 4, -1));
            return body.toByteArray();
        }

        /** The id of the client's local player, the default target of the boss: the player this stand-in sends (80). */
        static final int PLAYER_ID = 1;

        /** 77 phase [phase 0] [target id PLAYER_ID] [x 40] [y 160] [boss id 60]: 10 damage to the target. A dash (phase 1,
         * then 3) needs a target the client has on its map. */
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

        /** 78 carrier [arrive 1] [kind 3] [x 90] [y 60] [local 0] [style 0] [mirror 0] [passenger id 0]. */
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

        /** 79 slots [filled 1] [total 3] [seconds 3] [reversing 0] [reset 0] [label 0]: the slot object 70 at (150, 120),
         * tile 7, its slots side by side; made the first time, updated after. Label 1 shows its count-down label (the
         * client places it by the tile table's attributes of tile 7). */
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

        /** A command typed on the console: its word names the message, the values that follow are its fields. */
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
                        // effect <type> <x> <y>: an effect (40) of that type (from 1) at that map point
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        DataOutputStream writer = new DataOutputStream(body);
                        for (int i = 1; i <= 3; i++) {
                            writer.writeShort(Integer.parseInt(words[i]));
                        }
                        send((byte) 40, body.toByteArray());
                        break;
                    }
                    case "menu": {
                        // the values the game menu's lines depend on: queue count, debug mode, verbose
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        DataOutputStream writer = new DataOutputStream(body);
                        writer.writeShort(Integer.parseInt(words[1]));
                        writer.writeByte(Integer.parseInt(words[2]));
                        writer.writeByte(Integer.parseInt(words[3]));
                        send(MENU, body.toByteArray());
                        break;
                    }
                    // The actors on the map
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
                    // The screens and boxes (types 50..56); see screens(...)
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

        /** The typed commands of the screens and boxes: a screen or box on the client, its fields from the words typed. */
        private void screens(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            byte type;
            if (w[0].equals("intro")) {
                // intro MODE PASSED TOTAL [PROTECTION_MS]
                type = 50;
                out.writeByte(Integer.parseInt(w[1]));
                out.writeShort(Integer.parseInt(w[2]));
                out.writeShort(Integer.parseInt(w[3]));
                out.writeInt(w.length > 4 ? Integer.parseInt(w[4]) : 0);
            } else if (w[0].equals("dialog")) {
                // dialog FIELDS TITLE...
                type = 51;
                out.writeByte(Integer.parseInt(w[1]));
                out.writeUTF(rest(w, 2));
            } else if (w[0].equals("select")) {
                // select ID LABEL COUNT [ID LABEL COUNT ...]; the three figure parts are of figure style 0, the one sent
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
                // speech SPEAKER MODE TEXT... (SPEAKER: the character's id, -1 for none)
                type = 53;
                out.writeUTF(rest(w, 3));
                out.writeByte(Integer.parseInt(w[2]));
                out.writeInt(Integer.parseInt(w[1]));
                out.writeBoolean(false);
            } else if (w[0].equals("notice")) {
                // notice OWNER MODE COLUMN ROW SLOT LABEL...: started now, one segment (its label), at the end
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
                // countdown TEXT...: its two buttons run the in-game screen's commands 2 (the game menu) and 1 (the
                // settings); a button runs no command 0
                type = 55;
                out.writeUTF(rest(w, 1));
                out.writeUTF("ok");
                out.writeInt(2);
                out.writeUTF("later");
                out.writeInt(1);
            } else {
                // codes CODE [CODE ...]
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

        /** The typed words from index `from` on, as one text. */
        private static String rest(String[] words, int from) {
            return String.join(" ", java.util.Arrays.asList(words).subList(Math.min(from, words.length), words.length));
        }

        /** Prints the fields of the client's sends from the screens and boxes. */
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

        /**
         * The animation file of a 64x64 sprite sheet cut into four 32x32 quarters (frames 0..23 show them in turn, 0..3
         * played in order), as the client's CacheEntry reads it: ids 101..199 are character sheets (half width, height, frames, one frame group), the
         * others effect sheets (frames, one sequence).
         */
        private static void writeAnimation(DataOutputStream writer, short id) throws IOException {
            boolean character = id > 100 && id < 200;
            if (character) {
                writer.writeByte(16);
                writer.writeByte(32);
            }
            // 24 frames (the actors' own frame tables go up to 16), each one of the four quarters in turn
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

        /** int length, then the bytes (the client's TimeUtils.readBytes). */
        private static void writeBlock(DataOutputStream writer, byte[] data) throws IOException {
            writer.writeInt(data.length);
            writer.write(data);
        }

        /** The handshake reply: key length and raw key bytes, then the UTF string, the int and the flag byte. */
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

        /** Writes one frame the way MessageReader reads it, keyed once the handshake is done. */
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

    /** A size x size PNG: a two-colour checker pattern whose colours and cell size come from the seed. */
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
