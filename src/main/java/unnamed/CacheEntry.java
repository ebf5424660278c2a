// One loaded animation file of a sprite id: the frame table, the frame sequences and the sprite sheet image.
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/*
 * Layout of an animation file (big-endian, as DataInputStream reads it):
 *   character sheet (ids 101..199, parseFrameData):
 *     u8 halfWidth, u8 height,
 *     short frameCount, frameCount x (short sx, short sy, short w, short h, short dx, short dy),
 *     u8 groupCount, groupCount x (short length, length x short frame)
 *   effect sheet (other ids, configureLoader):
 *     short frameCount, frameCount x (short sx, short sy, short w, short h, short dx, short dy),
 *     short length, length x short frame
 * (sx, sy, w, h) is the frame's region in the sheet; (dx, dy) moves it from the drawing origin.
 */
public final class CacheEntry {
    // the sprite id this entry was loaded for
    public int metadata;
    public Image animFrames;
    // frame lists per variant (character sheets); the first one is also the default sequence
    public short[][] frameGroups;
    public short[] sequence;
    public int halfWidth;
    // the sprite's height
    public int token;
    private short[][] frames;

    public final void parseFrameData(String path) {
        load(path, true);
    }

    // also reads a character sheet's animation file that the server sends in reply to a sprite request
    public final void parseFrameData(DataInputStream in) throws IOException {
        halfWidth = in.readUnsignedByte();
        token = in.readUnsignedByte();
        readFrames(in);
        frameGroups = new short[in.readUnsignedByte()][];
        for (int i = 0; i < frameGroups.length; i++) {
            frameGroups[i] = readSequence(in);
        }
        sequence = frameGroups.length > 0 ? frameGroups[0] : new short[0];
    }

    public final void configureLoader(String path) {
        load(path, false);
    }

    // also reads an effect's animation file that the server sends in reply to a sprite request
    public final void configureLoader(DataInputStream in) throws IOException {
        readFrames(in);
        sequence = readSequence(in);
        frameGroups = new short[][] {sequence};
        if (frames.length > 0) {
            halfWidth = frames[0][2] / 2;
            token = frames[0][3];
        }
    }

    // takes the frames and the sheet that the server sent for this entry's sprite id
    public final void takeSheet(CacheEntry sent) {
        frames = sent.frames;
        frameGroups = sent.frameGroups;
        sequence = sent.sequence;
        halfWidth = sent.halfWidth;
        token = sent.token;
        animFrames = sent.animFrames;
    }

    // reads the animation file at the path, a character sheet or an effect sheet; a file that cannot be read leaves
    // the entry with no frames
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

    private static DataInputStream open(String path) throws IOException {
        InputStream stream = ResourceLoader.open(path);
        if (stream == null) {
            throw new IOException(path);
        }
        return new DataInputStream(stream);
    }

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

    /*
     * Draws frame `frame` with its horizontal centre on x. flip 1 mirrors it (and its offset).
     * pivot places the frame vertically on y: 0 top, 1 centre, 2 bottom (standing on y).
     */
    public final void renderAtOrigin(Canvas2 canvas, int frame, int x, int y, int flip, int pivot) {
        // an entry whose data or sheet has not arrived draws nothing
        if (frames == null || animFrames == null) {
            return;
        }
        short[] region = frames[frame];
        int anchor = pivot == 0 ? 17 : (pivot == 1 ? 3 : 33);
        int drawX = flip == 1 ? x - region[4] : x + region[4];
        canvas.drawRegion(animFrames, region[0], region[1], region[2], region[3], flip == 1 ? 2 : 0, drawX, y + region[5], anchor);
    }
}
