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
                // issue 13: a slot object's count-down ran out with its slots open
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
            }
        }

        /** What the client is sent after each handshake: the world it shows. */
        private void sendWorld() throws IOException {
            // issue 13: the item templates and one actor of each kind
            sendTemplates();
            send((byte) 71, drop(new String[0]));
            send((byte) 72, orbit(new String[0]));
            send((byte) 74, companion(new String[0]));
            send((byte) 76, boss(new String[0]));
            send((byte) 78, carrier(new String[0]));
            send((byte) 79, slotObject(new String[0]));
        }

        // ---- issue 13: the actors on the map. Each builds the body of its message from the typed values (a missing value
        // takes the default shown); words[0] is the command word.

        /** Typed value i (1 = the first after the word), or the default. */
        private static int arg(String[] words, int i, int fallback) {
            return words.length > i ? Integer.parseInt(words[i]) : fallback;
        }

        /** 70: short count, then each template's short id, byte mode, byte level, UTF title, UTF summary, int timeout,
         * short tile, short step, boolean enabled. Template 1 is a plain item, 2 an orbiting one (mode 22). */
        private void sendTemplates() throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            int[][] templates = {{1, 0, 1, 5}, {2, 22, 2, 6}, {3, 0, 1, 7}, {4, 1, 3, 8}};
            writer.writeShort(templates.length);
            for (int[] t : templates) {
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

        /** 71 drop [id 1] [template 1] [startX 40] [y 40] [x 70] [targetY 100]. */
        private static byte[] drop(String[] w) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream writer = new DataOutputStream(body);
            writer.writeShort(arg(w, 1, 1));
            writer.writeShort(arg(w, 2, 1));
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
            writer.writeShort(arg(w, 2, 2));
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
                    // issue 13: the actors on the map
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
                    default:
                        System.out.println("ServerStub: unknown command " + words[0]);
                }
            } catch (Exception e) {
                System.out.println("ServerStub: " + words[0] + ": " + e);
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
