package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import main.GameRegistry;

/**
 * handles server messages by type. Every value is read from the stream first; most changes are
 * then queued as a Step that only works on the captured values. Types 66, -74, -87, -67 and 70
 * apply at once instead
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
                // stored first, then decoded and cached under the same id and format; a null read
                // skips both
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
                        // stored even when the index is out of range or the tiles array does not
                        // exist yet; only the in-memory slot is bounds-checked
                        CellStyle.writeBytes(Canvas2.variant + StringDecoder.lookup("") + index, data);
                        if (TileSet.tiles != null && index >= 0 && index < TileSet.tiles.length) {
                            TileSet.tiles[index] = new Tile(Image.createImage(data, 0, data.length), index);
                        }
                    }
                    break;
                }
                case -87: {
                    // a sprite SpriteLoader asked for: short sprite id, its animation file, int length, PNG sheet
                    int spriteId = in.readShort();
                    CacheEntry sent = new CacheEntry();
                    // ids 101 to 199 carry frame data, all others a loader record; either must be
                    // read before the sheet bytes
                    if (spriteId > 100 && spriteId < 200) {
                        sent.parseFrameData(in);
                    } else {
                        sent.configureLoader(in);
                    }
                    byte[] data = TimeUtils.readBytes(message);
                    if (data != null) {
                        sent.animFrames = Image.createImage(data, 0, data.length);
                        setSprite(spriteId, sent);
                        // the sheet of 106 is also given to ids 42 to 46, five more entries
                        if (spriteId == 106) {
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
                    // the whole list is replaced and saved, then entryNames and byteBuffer are
                    // rebuilt so index i in both matches entry i
                    EntryStore.entries = entries;
                    EntryStore.save();
                    AppBootstrap.entryNames = new String[count];
                    AppBootstrap.byteBuffer = new byte[count];
                    for (int i = 0; i < count; i++) {
                        AppBootstrap.entryNames[i] = ((EntryStore) entries.elementAt(i)).name;
                        AppBootstrap.byteBuffer[i] = ((EntryStore) entries.elementAt(i)).flag;
                    }
                    break;
                }
                case -32: {
                    // the tile table: int length, the record TileSet reads (short count, then byte sheet, short x, y,
                    // width, height a tile); int length, a byte a tile (its image's length % 127)
                    final byte[] table = TimeUtils.readBytes(in);
                    final byte[] checksums = TimeUtils.readBytes(in);
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // the table's record may share its hidden name with the stored entry list (EntryStore): what
                            // it held is put back once TileSet has read the table
                            byte[] kept = CellStyle.loadBytes(StringDecoder.lookup(""));
                            CellStyle.writeBytes(StringDecoder.lookup(""), table);
                            TileSet.init();
                            if (kept != null) {
                                CellStyle.writeBytes(StringDecoder.lookup(""), kept);
                            }
                            TileSet.tileChecksums = checksums;
                            // tile slots are remade from the attribute count, all null, so each
                            // tile has to arrive again by -74; the short cast wraps past 32767
                            TileSet.maxTiles = (short) TileSet.tileAttributes.length;
                            TileSet.tiles = new Tile[TileSet.maxTiles];
                            TileSet.createTransparentImage();
                        }
                    });
                    break;
                }
                case -66: {
                    // the styles: short count of the map layers' tile styles, each a list of entries; the same for the
                    // figure styles (their frames) and the effect types (their frames); a list is a short count, then
                    // short tile index, short x and y offset a frame
                    final CellStyle[] layerStyles = new CellStyle[in.readShort()];
                    for (int i = 0; i < layerStyles.length; i++) {
                        layerStyles[i] = new CellStyle();
                        layerStyles[i].entries = readFrames(in);
                    }
                    final CellStyle[] figureStyles = new CellStyle[in.readShort()];
                    for (int i = 0; i < figureStyles.length; i++) {
                        figureStyles[i] = new CellStyle();
                        figureStyles[i].frames = readFrames(in);
                    }
                    final DescriptorHolder[] effects = new DescriptorHolder[in.readShort()];
                    for (int i = 0; i < effects.length; i++) {
                        effects[i] = new DescriptorHolder();
                        effects[i].items = readFrames(in);
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            GameScreen5.cellStyles = layerStyles;
                            GameScreen5.handlers = figureStyles;
                            GameScreen5.effectTypes = effects;
                        }
                    });
                    break;
                }
                case 11: {
                    // the map: short columns, short rows, byte style of layers 0, 1 and 2, then row by row each cell's
                    // layers 0, 1 and 2: unsigned byte entry in the layer's style, byte 1 if solid
                    final TileMap map = new TileMap();
                    map.columns = in.readShort();
                    map.rows = in.readShort();
                    map.layer0Style = in.readByte();
                    map.layer1Style = in.readByte();
                    map.layer2Style = in.readByte();
                    // cell (column c, row r) is at index r * columns + c: with 10 columns, (3, 2)
                    // is 23. Entry values run 0 to 255
                    final int[][][] cells = new int[map.columns * map.rows][3][2];
                    for (int i = 0; i < cells.length; i++) {
                        for (int layer = 0; layer < 3; layer++) {
                            cells[i][layer][0] = in.readUnsignedByte();
                            cells[i][layer][1] = in.readByte();
                        }
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // map and cells are set before the old map's lists are emptied, and
                            // the camera is centred last, on the new map
                            TileMap.current = map;
                            TileMap.cells = cells;
                            Scene.actors.removeAllElements();
                            Scene.bosses.removeAllElements();
                            Scene.slotObjects.removeAllElements();
                            Drawer.labels.removeAllElements();
                            GameWorld.cells.removeAllElements();
                            Creature.allMonsters.removeAllElements();
                            GameScreen5.centreCamera();
                        }
                    });
                    break;
                }
                case 40: {
                    // an effect: short effect type (from 1), short x, short y on the map
                    final int effect = in.readShort();
                    final int x = in.readShort();
                    final int y = in.readShort();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            Animation.spawn(effect, x, y);
                        }
                    });
                    break;
                }
                case 50: {
                    // the transition screen: byte mode, short seconds passed, short seconds in all, int ms of the
                    // player's protection left
                    final byte mode = in.readByte();
                    final short passed = in.readShort();
                    final short total = in.readShort();
                    final int protection = in.readInt();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // the deadline is taken when the Step runs, not when the message
                            // arrived
                            Builder.getSecondary().remainingUntil = GameUtils.currentTimeMillis() + protection;
                            IntroScreen intro = IntroScreen.getInstance();
                            intro.mode = mode;
                            // offsetX and offsetY carry the seconds passed and in all here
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
                            // items go into a static field shared by all panels, so a newer
                            // panel's items replace an older one's
                            MenuScreen3.menuItems = items;
                            panel.initLayout(count);
                            panel.reset();
                        }
                    });
                    break;
                }
                case 53: {
                    // a speech line: UTF text, byte mode, int id of the speaking character, boolean highlighted
                    final String text = in.readUTF();
                    final byte mode = in.readByte();
                    final int speakerId = in.readInt();
                    final boolean highlighted = in.readBoolean();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // only the player is resolved; any other speaker id is passed on as
                            // null
                            ParserContext speaker = Builder.player.kind == speakerId ? Builder.player : null;
                            GameScreen5.messagePanel.enqueue(text, mode, speaker, highlighted);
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
                    // a question with a count-down: UTF text, then of its two buttons UTF title and int command
                    final String text = in.readUTF();
                    final MenuRenderer host = new MenuRenderer(in.readUTF(), in.readInt(), null);
                    final MenuRenderer context = new MenuRenderer(in.readUTF(), in.readInt(), null);
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            CountdownOverlay box = new CountdownOverlay();
                            box.initialize(text, host, context);
                            // replaces any box already set
                            GameScreen5.getInstance().countdownBox = box;
                        }
                    });
                    break;
                }
                case 56: {
                    // code entries: short count, then of each int code, UTF title, short count and the shorts of its
                    // data, int offset, int length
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
                                // known codes are skipped, also a repeat within this list: the
                                // first entry of a code wins
                                if (!CodeEntry.containsCode(listed[i].code)) {
                                    CodeEntry.register(listed[i]);
                                }
                            }
                        }
                    });
                    break;
                }
                case 60: {
                    // short count of the player's queue, byte debug mode (0/1), byte verbose (0/1)
                    final int count = in.readShort();
                    final boolean debug = in.readByte() != 0;
                    final boolean verbose = in.readByte() != 0;
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // the queue object is made on first use; later messages only change
                            // its count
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
                case 70: {
                    // item templates: short count, then of each the fields of Settings (short id, byte mode, byte level,
                    // UTF title, UTF summary, int timeout, short tile, short step, boolean enabled)
                    int count = in.readShort();
                    // registered straight away, one by one, not through the queue
                    for (int i = 0; i < count; i++) {
                        EntryRegistry.register(new Settings(in.readShort(), in.readByte(), in.readByte(), in.readUTF(),
                                in.readUTF(), in.readInt(), in.readShort(), in.readShort(), in.readBoolean()));
                    }
                    break;
                }
                case 71: {
                    // an item dropped on the map: short id, short template, int startX, int y, int x, int targetY
                    final short id = in.readShort();
                    final short template = in.readShort();
                    final int startX = in.readInt();
                    final int y = in.readInt();
                    final int x = in.readInt();
                    final int targetY = in.readInt();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // arguments follow wire order: startX, y, x, targetY
                            Scene.actors.addElement(new RotatingSprite(id, template, startX, y, x, targetY));
                        }
                    });
                    break;
                }
                case 72: {
                    // an item orbiting a point: int direction, short id, short template, int x, int y, short radius
                    final int direction = in.readInt();
                    final short id = in.readShort();
                    final short template = in.readShort();
                    final int x = in.readInt();
                    final int y = in.readInt();
                    final short radius = in.readShort();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            Scene.actors.addElement(new RotatingSprite(direction, id, template, x, y, radius));
                        }
                    });
                    break;
                }
                case 73: {
                    // an item is picked up: short id, int x, int y it flies to
                    final short id = in.readShort();
                    final int x = in.readInt();
                    final int y = in.readInt();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // every actor with this id is moved, not only the first; each actor is
                            // taken to be a RotatingSprite
                            for (int i = 0; i < Scene.actors.size(); i++) {
                                RotatingSprite item = (RotatingSprite) Scene.actors.elementAt(i);
                                if (item.id == id) {
                                    item.reposition(x, y);
                                }
                            }
                        }
                    });
                    break;
                }
                case 74: {
                    // the companion: short map id, int width, short x, short y, double scaleX, double scaleY
                    final short index = in.readShort();
                    final int width = in.readInt();
                    final short x = in.readShort();
                    final short y = in.readShort();
                    final double scaleX = in.readDouble();
                    final double scaleY = in.readDouble();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            GameScreen6 companion = new GameScreen6(width, x, y, scaleX, scaleY);
                            ((Cell) companion).index = index;
                            GameWorld.cells.addElement(companion);
                        }
                    });
                    break;
                }
                case 75: {
                    // the companion acts: short map id, byte type (0 walks to x, else attacks with that type), short x,
                    // byte count, then of each target short x, short y, int damage
                    final short index = in.readShort();
                    final byte type = in.readByte();
                    final short x = in.readShort();
                    // targets are read even for type 0, which ignores them, to keep the stream in
                    // step; the signed byte count allows at most 127
                    final Unit[] targets = new Unit[in.readByte()];
                    final int[] damages = new int[targets.length];
                    for (int i = 0; i < targets.length; i++) {
                        targets[i] = new Unit();
                        targets[i].x = in.readShort();
                        targets[i].y = in.readShort();
                        damages[i] = in.readInt();
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            for (int i = 0; i < GameWorld.cells.size(); i++) {
                                Cell cell = (Cell) GameWorld.cells.elementAt(i);
                                if (cell.index == index && cell instanceof GameScreen6) {
                                    if (type == 0) {
                                        ((GameScreen6) cell).walkTo(x);
                                    } else {
                                        ((GameScreen6) cell).configure(targets, damages, type);
                                    }
                                }
                            }
                        }
                    });
                    break;
                }
                case 76: {
                    // the boss appears: int id, short x, short y, int id of the character it grabs
                    final int kind = in.readInt();
                    final short x = in.readShort();
                    final short y = in.readShort();
                    final int grabbed = in.readInt();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            PatternPlayer boss = new PatternPlayer();
                            boss.kind = kind;
                            boss.posX = x;
                            // attackMode holds the y coordinate, as for the player and map objects
                            boss.attackMode = y;
                            boss.initialize(grabbed);
                            Scene.bosses.addElement(boss);
                        }
                    });
                    break;
                }
                case 77: {
                    // the boss's next phase: int id, byte phase, short x, short y, byte count, then of each target int
                    // character id, int damage
                    final int kind = in.readInt();
                    final byte phase = in.readByte();
                    final short x = in.readShort();
                    final short y = in.readShort();
                    final int[] ids = new int[in.readByte()];
                    final int[] damages = new int[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = in.readInt();
                        damages[i] = in.readInt();
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            ParserContext[] named = new ParserContext[ids.length];
                            int count = 0;
                            for (int i = 0; i < ids.length; i++) {
                                // resolved to the local character or through Level.scrollIntoView;
                                // ids that give null are dropped with their damage: ids 5, 9, 7
                                // with 9 unknown give two tracks with the damages of 5 and 7
                                named[i] = ids[i] == ParserContext.current().kind ? ParserContext.current()
                                        : Level.scrollIntoView(ids[i]);
                                count += named[i] != null ? 1 : 0;
                            }
                            ParserContext[] tracks = new ParserContext[count];
                            int[] trackDamages = new int[count];
                            for (int i = 0, k = 0; i < ids.length; i++) {
                                if (named[i] != null) {
                                    tracks[k] = named[i];
                                    trackDamages[k++] = damages[i];
                                }
                            }
                            // phases 1 and 3 need a target and are skipped without one; other
                            // phases go on with empty lists
                            if (count == 0 && (phase == 1 || phase == 3)) {
                                return;
                            }
                            for (int i = 0; i < Scene.bosses.size(); i++) {
                                PatternPlayer boss = (PatternPlayer) Scene.bosses.elementAt(i);
                                if (boss.kind == kind) {
                                    boss.configure(phase, x, y, tracks, trackDamages);
                                }
                            }
                        }
                    });
                    break;
                }
                case 78: {
                    // a carrier: int x, int y, int style, int mirror, int arrive, boolean local, int kind, int id of the
                    // other player it carries
                    final int x = in.readInt();
                    final int y = in.readInt();
                    final int style = in.readInt();
                    final int mirror = in.readInt();
                    final int arrive = in.readInt();
                    final boolean local = in.readBoolean();
                    final int kind = in.readInt();
                    final int passenger = in.readInt();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            Creature carrier = new Creature(x, y, style, mirror, arrive, local, kind);
                            // score carries the id of the carried player
                            carrier.score = passenger;
                            Creature.registerMonster(carrier);
                        }
                    });
                    break;
                }
                case 79: {
                    // a map object with slots, made or updated: int id, int x, int y, int facing, int offsetY, int style,
                    // short tile, byte filled, byte reset, byte total, boolean has text, [UTF text], boolean finished,
                    // boolean redraw, boolean reversing, int seconds left, byte count, then of each slot short x, short y
                    final int kind = in.readInt();
                    final int x = in.readInt();
                    final int y = in.readInt();
                    final int facing = in.readInt();
                    final int offsetY = in.readInt();
                    final int style = in.readInt();
                    final short tile = in.readShort();
                    final byte filled = in.readByte();
                    final byte reset = in.readByte();
                    final byte total = in.readByte();
                    final String text = in.readBoolean() ? in.readUTF() : null;
                    final boolean finished = in.readBoolean();
                    final boolean redraw = in.readBoolean();
                    final boolean reversing = in.readBoolean();
                    final int secondsLeft = in.readInt();
                    final int[] slotX = new int[in.readByte()];
                    final int[] slotY = new int[slotX.length];
                    for (int i = 0; i < slotX.length; i++) {
                        slotX[i] = in.readShort();
                        slotY[i] = in.readShort();
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            AnimatedCanvas object = null;
                            // if several objects share this kind, the last one wins
                            for (int i = 0; i < Scene.slotObjects.size(); i++) {
                                if (((AnimatedCanvas) Scene.slotObjects.elementAt(i)).kind == kind) {
                                    object = (AnimatedCanvas) Scene.slotObjects.elementAt(i);
                                }
                            }
                            if (object == null) {
                                // facing, offsetY and style are used only on creation; later
                                // messages for this kind do not update them
                                object = new AnimatedCanvas(kind, x, y, facing, offsetY, style);
                                object.lastSecondMillis = System.currentTimeMillis();
                                Scene.slotObjects.addElement(object);
                            }
                            // every other field is overwritten on each message, also right after
                            // creation
                            object.posX = x;
                            object.attackMode = y;
                            object.spriteIndex = tile;
                            object.filledCount = filled;
                            object.resetCount = reset;
                            object.totalCount = total;
                            object.text = text;
                            object.finished = finished;
                            object.redrawPending = redraw;
                            object.reversing = reversing;
                            object.secondsLeft = secondsLeft;
                            object.xPositions = slotX;
                            object.yPositions = slotY;
                        }
                    });
                    break;
                }
                case 80:
                    readPlayer(in);
                    break;
                case 81: {
                    // one bag slot changed: byte slot, short item id, short count (0: the slot is empty now)
                    final int slot = in.readByte();
                    final short id = in.readShort();
                    final short count = in.readShort();
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            // slot is used as given and must be below the bag size from the last
                            // player message
                            setBagSlot(slot, id, count);
                        }
                    });
                    break;
                }
                case 82: {
                    // the map node the player is on: short node, byte gate count, UTF name of each gate
                    final int node = in.readShort();
                    final String[] gates = new String[in.readByte()];
                    for (int i = 0; i < gates.length; i++) {
                        gates[i] = in.readUTF();
                    }
                    TaskQueue.enqueue(new Step() {
                        public void run() {
                            Config.currentNode = node;
                            GameRegistry.gateNames = gates;
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // any read or decode failure drops the rest of the message; changes already applied,
            // such as templates registered by 70 before the failure, stay
            e.printStackTrace();
        }
    }

    private static Descriptor[] readFrames(DataInputStream in) throws IOException {
        // each frame is three shorts: a list of 2 frames takes 2 + 12 = 14 bytes
        Descriptor[] frames = new Descriptor[in.readShort()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new Descriptor();
            frames[i].tileIndex = in.readShort();
            frames[i].offsetX = in.readShort();
            frames[i].offsetY = in.readShort();
        }
        return frames;
    }

    // the player (80): int id, short x, short y, byte side, short level, the stats TariffCalculator compares
    // against (int, int, long, int, int), byte bag size then short item id and short count of each bag slot
    // (count 0: empty), byte hot-bar size then the bag slot each hot-bar slot holds (-1: empty)
    private static void readPlayer(DataInputStream in) throws IOException {
        final int id = in.readInt();
        final int x = in.readShort();
        final int y = in.readShort();
        final int side = in.readByte();
        final int level = in.readShort();
        final int elapsedTime = in.readInt();
        final int bottomGap = in.readInt();
        final long startTime = in.readLong();
        final int instanceCounter = in.readInt();
        final int bonusCount = in.readInt();
        // two shorts a bag slot: a 3-slot bag reads 6 shorts, 12 bytes
        final short[] bag = new short[in.readByte() * 2];
        for (int i = 0; i < bag.length; i++) {
            bag[i] = in.readShort();
        }
        final byte[] hotBar = new byte[in.readByte()];
        in.readFully(hotBar);
        TaskQueue.enqueue(new Step() {
            public void run() {
                Builder player = Builder.player;
                player.kind = id;
                player.type = id;
                player.posX = x;
                player.attackMode = y;
                player.mode = side;
                player.styleFlags = side;
                player.level.level = level;
                player.level.ready = level;
                player.elapsedTime = elapsedTime;
                player.bottomGap = bottomGap;
                player.startTime = startTime;
                player.instanceCounter = instanceCounter;
                player.bonusCount = bonusCount;
                player.cellArray = new RenderState[bag.length / 2];
                // with the new bag every old slot is null, so setBagSlot has no hot-bar slot to
                // rewire; the hot bar is built afterwards from the new bag
                player.slots = new RenderState[0];
                for (int i = 0; i < player.cellArray.length; i++) {
                    setBagSlot(i, bag[2 * i], bag[2 * i + 1]);
                }
                player.slots = new RenderState[hotBar.length];
                for (int i = 0; i < hotBar.length; i++) {
                    // each entry is a bag index: negative means empty, any other must be below the
                    // bag size
                    player.slots[i] = hotBar[i] >= 0 ? player.cellArray[hotBar[i]] : null;
                }
            }
        });
    }

    /**
     * keeps the same RenderState while the slot holds the same item, so hot-bar references stay
     * valid; a new item or a count of 0 or less replaces it, and every hot-bar slot that held the
     * old one now points at the new one or null. Slot 3 with item 12 getting 12 x2 keeps its
     * object with count 2; getting 15 x1 makes a new one. An item without a template gets type 0
     */
    private static void setBagSlot(int slot, short id, short count) {
        Builder player = Builder.player;
        RenderState old = player.cellArray[slot];
        RenderState now = null;
        if (count > 0) {
            now = old != null && old.template.id == id ? old : new RenderState();
            now.lineCount = slot;
            now.count = count;
            now.template.id = id;
            now.template.handle = id;
            Settings template = EntryRegistry.lookup(id);
            now.template.type = template != null ? template.mode : 0;
        }
        player.cellArray[slot] = now;
        for (int i = 0; i < player.slots.length; i++) {
            if (old != null && player.slots[i] == old) {
                player.slots[i] = now;
            }
        }
    }

    private static String[] readTexts(DataInputStream in) throws IOException {
        // the count is a signed byte: at most 127 texts
        String[] texts = new String[in.readByte()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = in.readUTF();
        }
        return texts;
    }

    private static void setSprite(int spriteId, CacheEntry sent) {
        // only sprites that already have an entry get the sheet; other ids are dropped
        CacheEntry entry = SpriteLoader.findEntry(spriteId);
        if (entry != null) {
            entry.takeSheet(sent);
        }
    }

    /**
     * this note goes through the queue, while update and reset show their message at once;
     * mainSession is ignored by all three
     */
    public void start(boolean mainSession) {
        TaskQueue.enqueue(new Step() {
            public void run() {
                GameScreen5.messagePanel.log(connectedText, 0);
            }
        });
    }

    public void update(boolean mainSession) {
        GameRegistry.showMessage(droppedText);
    }

    public void reset(boolean mainSession) {
        GameRegistry.showMessage(failedText);
    }
}
