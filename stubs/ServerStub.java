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
        }

        /** A command typed on the console: its word names the message, the values that follow are its fields. */
        void command(String[] words) {
            try {
                switch (words[0]) {
                    // issue 10: the screens and boxes (types 50..56); see screens(...)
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

        /** Issue 10's typed commands: a screen or box on the client, its fields from the words typed. */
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
                // select ID LABEL COUNT [ID LABEL COUNT ...]; the figure parts are styles 0, 1 and 2
                type = 52;
                out.writeByte((w.length - 1) / 3);
                for (int i = 1; i + 2 < w.length; i += 3) {
                    out.writeInt(Integer.parseInt(w[i]));
                    out.writeUTF(w[i + 1]);
                    out.writeLong(Long.parseLong(w[i + 2]));
                    out.writeByte(0);
                    out.writeByte(1);
                    out.writeByte(2);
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
                // countdown TEXT...: its two buttons run the in-game screen's command 0 (back to the game)
                type = 55;
                out.writeUTF(rest(w, 1));
                out.writeUTF("ok");
                out.writeInt(0);
                out.writeUTF("later");
                out.writeInt(0);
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

        /** Prints the fields of the client's sends from issue 10's screens and boxes. */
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
         * The animation file of a 64x64 sprite sheet cut into four 32x32 frames, played in order, as the client's
         * CacheEntry reads it: ids 101..199 are character sheets (half width, height, frames, one frame group), the
         * others effect sheets (frames, one sequence).
         */
        private static void writeAnimation(DataOutputStream writer, short id) throws IOException {
            boolean character = id > 100 && id < 200;
            if (character) {
                writer.writeByte(16);
                writer.writeByte(32);
            }
            writer.writeShort(4);
            for (int frame = 0; frame < 4; frame++) {
                short[] region = {(short) (frame % 2 * 32), (short) (frame / 2 * 32), 32, 32, 0, 0};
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
