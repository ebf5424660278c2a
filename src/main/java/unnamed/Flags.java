package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import main.GameRegistry;

/**
 * The handler of the session (Controller.type): hands each incoming message to the code that uses it, and tells the
 * player when the connection opens, drops or fails.
 */
public final class Flags implements Controllable {

    private static String connectedText = StringDecoder.decode("");
    private static String droppedText = StringDecoder.decode("");
    private static String failedText = StringDecoder.decode("");

    private static Flags instance;

    private Flags() {
    }

    public static Flags getInstance() {
        if (instance == null) {
            instance = new Flags();
        }
        return instance;
    }

    public void onMessage(ByteStream message) {
        try {
            DataInputStream in = message.stream();
            switch (message.type) {
                case 66: {
                    // an image ImageCache asked for: UTF clip id, byte format, int length, PNG bytes
                    String clipId = in.readUTF();
                    byte format = in.readByte();
                    byte[] data = TimeUtils.readBytes(message);
                    if (data != null) {
                        ImageCache.saveImage(clipId, format, data);
                        ImageCache.cacheImage(clipId, Image.createImage(data, 0, data.length), format);
                    }
                    break;
                }
                case -74: {
                    // a tile image TileSet asked for: short tile index, int length, PNG bytes
                    int index = in.readShort();
                    byte[] data = TimeUtils.readBytes(message);
                    if (data != null) {
                        CellStyle.writeBytes(Canvas2.variant + StringDecoder.lookup("") + index, data);
                        if (TileSet.tiles != null && index >= 0 && index < TileSet.tiles.length) {
                            TileSet.tiles[index] = new Tile(Image.createImage(data, 0, data.length), index);
                        }
                    }
                    break;
                }
                case -87: {
                    // a sprite SpriteLoader asked for: short sprite id, its animation file (in CacheEntry's layout), int
                    // length, PNG bytes of its sheet
                    int spriteId = in.readShort();
                    CacheEntry sent = new CacheEntry();
                    if (spriteId > 100 && spriteId < 200) {
                        sent.parseFrameData(in);
                    } else {
                        sent.configureLoader(in);
                    }
                    byte[] data = TimeUtils.readBytes(message);
                    if (data != null) {
                        sent.animFrames = Image.createImage(data, 0, data.length);
                        setSprite(spriteId, sent);
                        if (spriteId == 106) {
                            // ids 42..46 share the resources of id 106
                            for (int id = 42; id <= 46; id++) {
                                setSprite(id, sent);
                            }
                        }
                    }
                    break;
                }
                case -67: {
                    // the entry list: short count, then UTF name and byte flag of each entry
                    int count = in.readShort();
                    LogVector entries = new LogVector(StringDecoder.decode(""));
                    for (int i = 0; i < count; i++) {
                        String name = in.readUTF();
                        entries.addElement(new EntryStore(name, in.readByte()));
                    }
                    EntryStore.entries = entries;
                    EntryStore.save();
                    // the chooser (GameScreen4) offers these entries
                    AppBootstrap.entryNames = new String[count];
                    AppBootstrap.byteBuffer = new byte[count];
                    for (int i = 0; i < count; i++) {
                        AppBootstrap.entryNames[i] = ((EntryStore) entries.elementAt(i)).name;
                        AppBootstrap.byteBuffer[i] = ((EntryStore) entries.elementAt(i)).flag;
                    }
                    break;
                }
                // issue 11, the game menu: the values its lines depend on (Settings2.buildArgs)
                case 60: {
                    // short count of the player's queue, byte debug mode (0/1), byte verbose (0/1)
                    final int count = in.readShort();
                    final boolean debug = in.readByte() != 0;
                    final boolean verbose = in.readByte() != 0;
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            if (Builder.getConfig().queue == null) {
                                Builder.getConfig().queue = new ItemHolder();
                            }
                            Builder.getConfig().queue.count = count;
                            Builder.getConfig().debugMode = debug;
                            Settings2.verbose = verbose;
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setSprite(int spriteId, CacheEntry sent) {
        CacheEntry entry = SpriteLoader.findEntry(spriteId);
        if (entry != null) {
            entry.takeSheet(sent);
        }
    }

    /** The connection is open. */
    public void start(boolean mainSession) {
        GameScreen5.sharedState.log(connectedText, 0);
    }

    /** An open connection dropped. */
    public void update(boolean mainSession) {
        GameRegistry.showMessage(droppedText);
    }

    /** The connection could not be opened. */
    public void reset(boolean mainSession) {
        GameRegistry.showMessage(failedText);
    }
}
