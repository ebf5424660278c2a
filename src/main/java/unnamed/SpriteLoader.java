/*
 * Loads sprite resources into a shared static cache and animates one sprite instance. Either
 * constructor looks up the sprite id in `cache` through `findEntry`. The first time an id is seen,
 * its resource is probed and parsed into a `CacheEntry`, which `load` then stores. `advance` is
 * meant to be called once per tick: it moves `step` through the entry's frame sequence according
 * to `phase` and sets `current`. `draw` renders `current` at the sprite's offsets. The static
 * `cache`, `history` and `labels` vectors are shared by every instance.
 */
package unnamed;

import java.io.InputStream;

public final class SpriteLoader {
    /**
     * Key matched against `CacheEntry.metadata`; ids 42 to 46 bypass the cache in `advance` and
     * use the fixed phase tables.
     */
    public int spriteId;
    /**
     * Selects the behaviour of `advance`: the builder constructor sets 4, the offset constructor
     * sets 1, and cases 0, 2, 3 and 5 only apply if it is assigned from outside.
     */
    public int phase;
    /**
     * Lower loop bound for phase 0; both constructors set it and `limit` to -1.
     */
    public int slotIndex;
    public int limit;
    private boolean done;
    private Builder builder;
    /**
     * Index into `frames`; after the increment in `advance` it can equal `frames.length`, so every
     * read of `frames[step]` is guarded.
     */
    public int step;
    private int current;
    public int offsetX;
    public int offsetY;
    /**
     * Remaining repetitions; -1 makes the sequence loop with no countdown.
     */
    private int cycle;
    /**
     * Number of end-of-sequence ticks per repetition; -1 also removes the sprite from
     * `LayerRegistry.layers` when the sequence ends.
     */
    private int cycleLimit;
    private int tickCount;
    private boolean active = true;
    public int pivotX;
    public int counter = 0;
    /**
     * Shared by all instances and searched linearly; trimmed in `load` and in the offset
     * constructor.
     */
    private static LogVector cache = new LogVector(ResourceRegistry.get(""));
    public int lastFrame = 0;
    public long startTime = 0L;
    /**
     * Sprite ids as strings in load order, used only by the offset constructor to evict the oldest
     * id.
     */
    private static LogVector history = new LogVector(ResourceRegistry.get(""));
    public static LogVector labels = new LogVector(ResourceRegistry.get(""));
    /**
     * Frame tables for ids 42 to 46, indexed by a `step` that cycles 0 to 9; for example, id 43
     * shows frame 2 for five ticks and then frame 3 for five.
     */
    private int[] phaseA = {0, 0, 0, 0, 0,
            1, 1, 1, 1, 1};
    private int[] phaseB = {2,
            2, 2, 2, 2, 3, 3, 3, 3, 3};
    private int[] phaseC = {4,
            4, 4, 4, 4, 5, 5, 5, 5, 5};
    private int[] phaseD = {6,
            6, 6, 6, 6, 7, 7, 7, 7, 7};
    private int[] phaseE = {8,
            8, 8, 8, 8, 9, 9, 9, 9, 9};
    /**
     * Set on the first `advance` that finds frames, so the random starting step is chosen only
     * once.
     */
    private boolean loaded = false;
    private short[] frames;

    /**
     * Returns the first entry whose metadata matches, or null; `draw` and `advance` repeat this
     * search on each call.
     */
    public static CacheEntry findEntry(int spriteId) {
        for (int i = 0; i < cache.size(); i++) {
            CacheEntry entry = (CacheEntry) cache.elementAt(i);
            if (entry.metadata == spriteId) return entry;
        }
        return null;
    }

    /**
     * The entry is appended before trimming, so it survives. Unless `ConnectionThread.spriteCache`
     * is 130, an 11th entry brings the size to 11, and the five oldest are removed, leaving 6.
     */
    private static void load(CacheEntry entry) {
        cache.addElement(entry);
        if (ConnectionThread.spriteCache != 130 && cache.size() > 10) {
            for (int i = 0; i < 5; i++) cache.removeElementAt(0);
        }
    }

    public SpriteLoader() {}

    /**
     * Builds a throwaway instance only for its side effect of loading the id, then returns the
     * cached entry.
     */
    public static CacheEntry request(int spriteId) {
        new SpriteLoader(spriteId, null, 0, 0, 0, (byte) 0);
        return findEntry(spriteId);
    }

    /**
     * Creates a sprite bound to a builder; the frame data of a sprite id is
     * loaded and cached the first time that id is seen.
     */
    public SpriteLoader(int spriteId, Builder builder,
                        int id0, int id1, int id2, byte id3) {
        this.builder = builder;
        this.spriteId = spriteId;
        this.pivotX = id0;
        this.cycle = id1;
        this.cycleLimit = id2;
        this.counter = id3;

        // Loading happens only when no entry for this id exists, so each id is parsed once while
        // it stays cached.
        if (findEntry(spriteId) == null) {
            CacheEntry entry = new CacheEntry();
            entry.metadata = spriteId;
            int idx = spriteId;
            // ids 42..46 share the resources of id 106
            if (idx >= 42 && idx <= 46) idx = 106;
            // The resource path combines `Canvas2.variant` with the mapped id, so ids 42 to 46
            // load from the same path as 106.
            String path = new StringBuffer()
                    .append(ResourceRegistry.get(""))
                    .append(Canvas2.variant)
                    .append(ResourceRegistry.get(""))
                    .append(idx).append(ResourceRegistry.get(""))
                    .toString();
            InputStream stream = null;
            // The stream is opened only to probe that the resource exists and is closed at once.
            // If `open` throws, `stream` stays null and the id is passed to `ByteSink` instead of
            // being parsed.
            try { stream = ResourceLoader.open(path); stream.close(); } catch (Exception e) { /* unavailable */ }
            if (stream == null) {
                ByteSink.getInstance().readResource((short) idx);
            } else {
                // Ids 101 to 199, including the remapped 42 to 46, go through `parseFrameData`;
                // all others go through `configureLoader`.
                if (idx > 100 && idx < 200) {
                    entry.parseFrameData(path);
                } else {
                    entry.configureLoader(path);
                }
                entry.animFrames = GameUtils.loadImageSafe(new StringBuffer()
                        .append(ResourceRegistry.get(""))
                        .append(idx)
                        .append(ResourceRegistry.get(""))
                        .toString());
            }
            // The entry is cached even when the probe failed, so later instances with this id skip
            // the loading step.
            load(entry);
        }
        this.slotIndex = -1;
        this.limit = -1;
        this.lastFrame = -1;
        // Phase 4 makes `advance` copy the builder's position into the offsets on each tick.
        this.phase = 4;
    }

    public SpriteLoader(int spriteId, int offsetX, int offsetY, int pivotX,
                        int cycle, int cycleLimit) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spriteId = spriteId;
        this.pivotX = pivotX;
        this.cycle = cycle;
        this.cycleLimit = cycleLimit;

        if (findEntry(spriteId) == null) {
            CacheEntry entry = new CacheEntry();
            entry.metadata = spriteId;
            int idx = spriteId;
            // ids 42..46 share the resources of id 106
            if (idx >= 42 && idx <= 46) idx = 106;
            String path = new StringBuffer()
                    .append(ResourceRegistry.get(""))
                    .append(Canvas2.variant)
                    .append(ResourceRegistry.get(""))
                    .append(idx).append(ResourceRegistry.get(""))
                    .toString();
            InputStream stream = null;
            try { stream = ResourceLoader.open(path); stream.close(); } catch (Exception e) { /* unavailable */ }
            if (stream == null) {
                ByteSink.getInstance().readResource((short) idx);
            } else {
                if (idx > 100 && idx < 200) {
                    entry.parseFrameData(path);
                } else {
                    entry.configureLoader(path);
                }
                entry.animFrames = GameUtils.loadImageSafe(new StringBuffer()
                        .append(ResourceRegistry.get(""))
                        .append(idx)
                        .append(ResourceRegistry.get(""))
                        .toString());
            }
            load(entry);
            // beyond 20 remembered ids, the oldest one is dropped from the cache
            if (history.size() > 20) {
                int oldId = Integer.parseInt((String) history.elementAt(0));
                for (int i = 0; i < cache.size(); i++) {
                    CacheEntry candidate = (CacheEntry) cache.elementAt(i);
                    if (candidate.metadata == oldId) {
                        cache.removeElement(candidate);
                        break;
                    }
                }
                history.removeElementAt(0);
            }
            history.addElement(String.valueOf(this.spriteId));
        }
        this.slotIndex = -1;
        this.limit = -1;
        this.phase = 1;
        // `labels` records each distinct id once, compared as strings.
        String spriteIdStr = String.valueOf(this.spriteId);
        boolean seen = false;
        for (int i = 0; i < labels.size(); i++) {
            if (((String) labels.elementAt(i)).equals(spriteIdStr)) {
                seen = true;
                break;
            }
        }
        if (!seen) labels.addElement(String.valueOf(this.spriteId));
    }

    /**
     * The caller's `x` and `y` are added to the stored offsets. Any exception, including a missing
     * cache entry, is swallowed.
     */
    public final void draw(Canvas2 canvas, int x, int y) {
        try {
            if (active && findEntry(spriteId).animFrames != null)
                findEntry(spriteId).renderAtOrigin(canvas, current,
                        offsetX + x, offsetY + y, lastFrame, pivotX);
        } catch (Exception e) { /* ignore */ }
    }

    /**
     * Unlike the positioned overload, this one checks for a missing entry before rendering. A
     * render failure is passed to `MathUtil.onError` and printed.
     */
    public final void draw(Canvas2 canvas) {
        try {
        if (!active) return;
        if (findEntry(spriteId) == null || findEntry(spriteId).animFrames == null) return;
        try {
            findEntry(spriteId).renderAtOrigin(canvas, current, offsetX, offsetY, lastFrame, pivotX);
        } catch (Exception e) {
            new StringBuffer()
                    .append(ResourceRegistry.get("")).append(spriteId)
                    .append(ResourceRegistry.get("")).append(current)
                    .append(ResourceRegistry.get("")).append(offsetX)
                    .append(ResourceRegistry.get("")).append(offsetY)
                    .append(ResourceRegistry.get("")).append(pivotX);
            MathUtil.onError();
            e.printStackTrace();
        }
        } catch (Exception e) { /* ignore */ }
    }

    /**
     * Ids 42 to 46 only step through their fixed table, wrapping from 9 to 0, and never reach the
     * end-of-sequence handling below.
     */
    public final void advance() {
        try {
        if (spriteId >= 42 && spriteId <= 46) {
            if (spriteId == 42) current = phaseA[step];
            if (spriteId == 43) current = phaseB[step];
            if (spriteId == 44) current = phaseC[step];
            if (spriteId == 45) current = phaseD[step];
            if (spriteId == 46) current = phaseE[step];
            step++;
            if (step > phaseA.length - 1) step = 0;
            return;
        }
        if (findEntry(spriteId) == null) return;
        if (findEntry(spriteId).animFrames == null) return;
        // Phase 5 picks the frame group by `builder.dungeonType`. An index past the end falls back
        // to group 0, and a null group becomes a one-frame sequence of frame 0.
        if (phase == 5) {
            CacheEntry data = findEntry(spriteId);
            int group = builder.dungeonType;
            if (group >= data.frameGroups.length) group = 0;
            frames = data.frameGroups[group] == null ? new short[1] : data.frameGroups[group];
        } else {
            frames = findEntry(spriteId).sequence;
        }
        if (frames != null) {
        if (!loaded) {
            loaded = true;
            int max = frames.length - 1;
            // The start is randomised for every phase except 1; phase 0 instead draws it from the
            // range `slotIndex` to `limit`.
            if (max > 0 && phase != 1) step = MathUtil.randomRange(0, max);
            if (phase == 0) step = MathUtil.randomRange(slotIndex, limit);
        }
        switch (phase) {
            case 0: {
                // The loop runs until the builder's position enters the 100-by-100 box whose
                // corner is 50 above and left of the offsets while `step` is strictly inside the
                // loop. Then `step` jumps to `limit` and the rest plays once. For example, with
                // `slotIndex` 2 and `limit` 6, a `step` that reaches 6 resets to 2.
                if (MathUtil.isPointInRect(offsetX - 50, offsetY - 50, 100, 100,
                                Builder.getInstance().posX,
                                Builder.getInstance().attackMode)
                        && step > slotIndex && step < limit) {
                    if (step < limit) step = limit;
                    done = true;
                }
                if (!done) {
                    step++;
                    if (step == limit) step = slotIndex;
                } else {
                    if (step < frames.length) step++;
                }
                break;
            }
            case 3:
            case 1: {
                if (step < frames.length) step++;
                break;
            }
            case 4: {
                offsetX = builder.posX;
                offsetY = builder.attackMode;
                if (step < frames.length) step++;
                break;
            }
            case 2: {
                if (step < frames.length) step++;
                // Every `cycleLimit` ticks, a new random `lastFrame` is picked.
                tickCount++;
                if (tickCount == cycleLimit) {
                    tickCount = 0;
                    lastFrame = MathUtil.randomRange(0, 2);
                }
                break;
            }
            case 5: {
                // `flagsDefault` 1 gives `lastFrame` 0 with the sprite 15 left of the builder;
                // otherwise `lastFrame` is 1 and the sprite sits 15 to the right. Stance 0 raises
                // it 25, and other stances raise it 35.
                lastFrame = builder.flagsDefault == 1 ? 0 : 1;
                if (builder.flagsDefault == 1)
                    offsetX = builder.posX - 15;
                else
                    offsetX = builder.posX + 15;
                if (builder.stance == 0)
                    offsetY = builder.attackMode - 25;
                else
                    offsetY = builder.attackMode - 35;
                if (step < frames.length) step++;
                break;
            }
            default:
                break;
        }
        if (step <= frames.length - 1) current = frames[step];
        }
        if (frames == null) return;
        // At the last frame: phases 0 and 3 hide the sprite, and phase 2 restarts at once.
        if (step >= frames.length - 1) {
            if (phase == 0 || phase == 3) active = false;
            if (cycleLimit == -1) LayerRegistry.layers.removeElement(this);
            if (phase == 2) { step = 0; return; }
            if (phase == 1 && cycle == 1) active = false;
            // Here, `step` stays on the last frame until `cycleLimit` end ticks pass. For example,
            // `cycle` 2 with `cycleLimit` 3 holds the last frame three ticks, restarts, holds it
            // three more, and then calls `clearEffect`.
            if (phase == 4 || phase == 5) {
                if (cycle == -1) { step = 0; return; }
                tickCount++;
                if (tickCount == cycleLimit) {
                    tickCount = 0;
                    cycle--;
                    step = 0;
                    if (cycle == 0) {
                        builder.clearEffect(0, spriteId);
                    }
                }
            } else {
                // Other phases restart on every end tick. With a finite `cycle`, the sprite leaves
                // the layers after `cycle` times `cycleLimit` end ticks.
                done = false;
                if (cycle == -1) {
                    tickCount++;
                    step = 0;
                    if (tickCount == cycleLimit) {
                        tickCount = 0;
                        if (cycleLimit > 1)
                            lastFrame = MathUtil.randomRange(0, 2);
                    }
                } else {
                    tickCount++;
                    step = 0;
                    if (tickCount == cycleLimit) {
                        tickCount = 0;
                        cycle--;
                        if (cycle == 0) LayerRegistry.layers.removeElement(this);
                    }
                }
            }
        } else {
            // Any tick before the last frame makes the sprite visible again.
            active = true;
        }
        } catch (Exception e) {
            // On any failure, the sprite id and phase are printed and the sprite is removed from
            // the layers, so it stops being updated there.
            System.out.println(new StringBuffer()
                    .append(ResourceRegistry.get("")).append(spriteId)
                    .append(ResourceRegistry.get("")).append(phase).toString());
            e.printStackTrace();
            LayerRegistry.layers.removeElement(this);
        }
    }
}
