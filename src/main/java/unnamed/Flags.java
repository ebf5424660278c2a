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
                // issue 10: the screens, boxes and panels the server opens (types 50..56), run on the game thread
                case 50: {
                    // the transition screen: byte mode, short seconds passed, short seconds in all, int ms of the
                    // player's protection left (its skip button is offered while there is some)
                    final byte mode = in.readByte();
                    final short passed = in.readShort();
                    final short total = in.readShort();
                    final int protection = in.readInt();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            Builder.getSecondary().remainingUntil = GameUtils.currentTimeMillis() + protection;
                            IntroScreen intro = IntroScreen.getInstance();
                            intro.mode = mode;
                            intro.offsetX = passed;
                            intro.offsetY = total;
                            intro.reset();
                        }
                    });
                    break;
                }
                case 51: {
                    // the input form: byte count of text fields, UTF title
                    final byte count = in.readByte();
                    final String title = in.readUTF();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            DialogScreen.getInstance().setup(count, title);
                        }
                    });
                    break;
                }
                case 52: {
                    // the selection panel: byte count, then of each line int id, UTF label, long count, byte index of
                    // each of the three figure parts in GameScreen5.handlers
                    final byte count = in.readByte();
                    final MenuItem[] items = new MenuItem[count];
                    for (int i = 0; i < count; i++) {
                        items[i] = new MenuItem();
                        items[i].itemId = in.readInt();
                        items[i].label = in.readUTF();
                        items[i].count = in.readLong();
                        items[i].typeIndex = in.readByte();
                        items[i].styleIndex = in.readByte();
                        items[i].imageIndex = in.readByte();
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            MenuScreen3 panel = new MenuScreen3();
                            MenuScreen3.menuItems = items;
                            panel.initLayout(count);
                            panel.reset();
                        }
                    });
                    break;
                }
                case 53: {
                    // a speech line: UTF text, byte mode, int id of the speaking character (none if no character has
                    // it), boolean highlighted
                    final String text = in.readUTF();
                    final byte mode = in.readByte();
                    final int speakerId = in.readInt();
                    final boolean highlighted = in.readBoolean();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            ParserContext speaker = Builder.player.kind == speakerId ? Builder.player : null;
                            GameScreen5.sharedState.enqueue(text, mode, speaker, highlighted);
                        }
                    });
                    break;
                }
                case 54: {
                    // a notice: its public fields (long start in seconds, UTF label, byte count and UTF captions, byte
                    // count and UTF segments, int slot, int owner id, byte variant, byte alignment, byte display mode,
                    // int column, int row), then byte position (-1 at the end) and boolean to the front
                    final NoticeOverlay notice = new NoticeOverlay();
                    notice.startSeconds = in.readLong();
                    notice.label = in.readUTF();
                    notice.captions = readTexts(in);
                    notice.segments = readTexts(in);
                    notice.slot = in.readInt();
                    notice.ownerId = in.readInt();
                    notice.variant = in.readByte();
                    notice.alignment = in.readByte();
                    notice.displayMode = in.readByte();
                    notice.column = in.readInt();
                    notice.row = in.readInt();
                    final byte position = in.readByte();
                    final boolean toFront = in.readBoolean();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            NoticeOverlay.enqueue(notice, position, toFront);
                        }
                    });
                    break;
                }
                case 55: {
                    // a question with a count-down: UTF text, then of its two buttons UTF title and int command (a
                    // command of the in-game screen)
                    final String text = in.readUTF();
                    final MenuRenderer host = new MenuRenderer(in.readUTF(), in.readInt(), null);
                    final MenuRenderer context = new MenuRenderer(in.readUTF(), in.readInt(), null);
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            CountdownOverlay box = new CountdownOverlay();
                            box.initialize(text, host, context);
                            GameScreen5.getInstance().currentConnection = box;
                        }
                    });
                    break;
                }
                case 56: {
                    // code entries: short count, then of each int code, UTF title, short count and the shorts of its
                    // data, int offset, int length; each code not yet registered is registered (which sends 0xC2)
                    int count = in.readShort();
                    final CodeEntry[] listed = new CodeEntry[count];
                    for (int i = 0; i < count; i++) {
                        listed[i] = new CodeEntry();
                        listed[i].code = in.readInt();
                        listed[i].title = in.readUTF();
                        listed[i].data = new short[in.readShort()];
                        for (int k = 0; k < listed[i].data.length; k++) {
                            listed[i].data[k] = in.readShort();
                        }
                        listed[i].offset = in.readInt();
                        listed[i].length = in.readInt();
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            for (int i = 0; i < listed.length; i++) {
                                if (!CodeEntry.containsCode(listed[i].code)) {
                                    CodeEntry.register(listed[i]);
                                }
                            }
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

    /** byte count, then that many UTF texts. */
    private static String[] readTexts(DataInputStream in) throws java.io.IOException {
        String[] texts = new String[in.readByte()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = in.readUTF();
        }
        return texts;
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
