/*
 * Loads sprite frame tables from a resource and draws single frames from a shared sheet image.
 * Each frame is six shorts: a source rectangle for drawRegion, an x offset that flips with the
 * mirror, and a y offset. parseFrameData reads width and token bytes, the frames and several
 * sequences. configureLoader reads the frames and one sequence, taking halfWidth and token from
 * the first frame. A failed load leaves empty tables instead of throwing.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CacheEntry {
    public int metadata;
    public Image animFrames;
    public short[][] frameGroups;
    public short[] sequence;
    public int halfWidth;
    public int token;
    private short[][] frames;

    public final void parseFrameData(String path) {
        load(path, true);
    }

    public final void parseFrameData(DataInputStream in) throws IOException {
        halfWidth = in.readUnsignedByte();
        token = in.readUnsignedByte();
        readFrames(in);
        frameGroups = new short[in.readUnsignedByte()][];
        for (int i = 0; i < frameGroups.length; i++) {
            frameGroups[i] = readSequence(in);
        }
        // An entry with zero groups gets an empty sequence, not null.
        sequence = frameGroups.length > 0 ? frameGroups[0] : new short[0];
    }

    public final void configureLoader(String path) {
        load(path, false);
    }

    public final void configureLoader(DataInputStream in) throws IOException {
        readFrames(in);
        sequence = readSequence(in);
        frameGroups = new short[][] {sequence};
        if (frames.length > 0) {
            // Takes half of the first frame's width, with integer division, so a width of 31 gives
            // 15; the token is the first frame's height.
            halfWidth = frames[0][2] / 2;
            token = frames[0][3];
        }
    }

    /**
     * Shares the other entry's arrays and image by reference, so later changes to those arrays
     * show in both entries.
     */
    public final void takeSheet(CacheEntry sent) {
        frames = sent.frames;
        frameGroups = sent.frameGroups;
        sequence = sent.sequence;
        halfWidth = sent.halfWidth;
        token = sent.token;
        animFrames = sent.animFrames;
    }

    /**
     * On an IOException, from a missing resource or truncated data, falls back to empty tables.
     * halfWidth and token are not reset there.
     */
    private void load(String path, boolean character) {
        try {
            DataInputStream in = open(path);
            try {
                if (character) {
                    parseFrameData(in);
                } else {
                    configureLoader(in);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            frames = new short[0][];
            sequence = new short[0];
            frameGroups = new short[][] {sequence};
        }
    }

    /**
     * Turns a null stream from ResourceLoader into an IOException carrying the path, so load's
     * catch handles a missing resource too.
     */
    private static DataInputStream open(String path) throws IOException {
        InputStream stream = ResourceLoader.open(path);
        if (stream == null) {
            throw new IOException(path);
        }
        return new DataInputStream(stream);
    }

    /**
     * Reads a short count, then six shorts per frame; a count of 2 consumes 2 + 24 bytes.
     */
    private void readFrames(DataInputStream in) throws IOException {
        frames = new short[in.readShort()][6];
        for (int i = 0; i < frames.length; i++) {
            for (int k = 0; k < 6; k++) {
                frames[i][k] = in.readShort();
            }
        }
    }

    private static short[] readSequence(DataInputStream in) throws IOException {
        short[] list = new short[in.readShort()];
        for (int i = 0; i < list.length; i++) {
            list[i] = in.readShort();
        }
        return list;
    }

    /**
     * Draws nothing until both frames and animFrames are set. pivot 0 anchors top-centre, 1
     * centre, and anything else bottom-centre. flip 1 mirrors the region and subtracts the x
     * offset: with an offset of 5 at x 100, unflipped draws at 105 and flipped at 95. frame must
     * be a valid index.
     */
    public final void renderAtOrigin(Canvas2 canvas, int frame, int x, int y, int flip, int pivot) {
        if (frames == null || animFrames == null) {
            return;
        }
        short[] region = frames[frame];
        int anchor = pivot == 0 ? Graphics.TOP | Graphics.HCENTER : (pivot == 1 ? Anchor.CENTER : Graphics.BOTTOM | Graphics.HCENTER);
        int drawX = flip == 1 ? x - region[4] : x + region[4];
        canvas.drawRegion(animFrames, region[0], region[1], region[2], region[3], flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, drawX, y + region[5], anchor);
    }
}
