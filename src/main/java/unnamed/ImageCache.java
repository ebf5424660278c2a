package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * Image cache backed by in-memory tables and on-disk storage, with expiry.
 */
public final class ImageCache {

    public static SyncTable cache;

    static {
        StringDecoder.decode("");
        cache = new SyncTable();
    }

    /** Cache an image under the given key. */
    public static void cacheImage(String key, Image image, byte valid) {
        cache.put(key, new CachedImage(image, valid));
    }

    /**
     * Look up an image by clipId. Checks the given table, then disk, then requests it from the server.
     * Returns the entry which may have a null Image if not yet available (caller checks entry.image).
     */
    public static CachedImage getEntry(String clipId, SyncTable cache) {
        CachedImage img;

        if ((img = (CachedImage) cache.get(clipId)) == null) {
            img = new CachedImage();
            CachedImage diskImg;

            if ((diskImg = readImage(clipId)) != null) {
                img.image = diskImg.image;
                img.format = diskImg.format;
            }

            cache.put(clipId, img);
        }

        img.timestamp = main.GameRegistry.clock / 1000L;
        if (img.image == null) {
            img.remaining--;
            if (img.remaining <= 0) {
                // Request download from server
                ByteSink writer = ByteSink.getInstance();
                ByteStream request = null;
                try {
                    request = new ByteStream((byte) 66);
                    request.output().writeUTF(clipId);
                    new StringBuffer("").append(clipId);
                    MathUtil.reservedHookB();
                    writer.connection.send(request);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    request.close();
                }
                img.remaining = 200;
            }
        }
        return img;
    }

    /** Read a cached image from disk. */
    private static CachedImage readImage(String clipId) {
        byte[] data;
        if ((data = CellStyle.loadBytes(Canvas2.basePath
                + StringDecoder.decode("") + clipId)) == null) {
            return null;
        }

        try {
            CachedImage result = new CachedImage();

            result.format = data[0];
            result.image = Image.createImage(data, 1, data.length - 1);

            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /** Save image data to disk cache. */
    public static void saveImage(String clipId, byte valid, byte[] data) {
        String path = Canvas2.basePath + StringDecoder.decode("") + clipId;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(buf);
        try {
            dos.writeByte(valid);
            for (int i = 0; i < data.length; i++) {
                dos.writeByte(data[i]);
            }
            CellStyle.writeBytes(path, buf.toByteArray());
            dos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Remove entries of the given table not accessed within the last 600 seconds. */
    public static void purgeExpired(SyncTable cache) {
        LogVector expired = new LogVector(StringDecoder.decode(""));
        Enumeration keys = cache.keys();

        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            CachedImage img = (CachedImage) cache.get(key);

            if ((main.GameRegistry.clock / 1000L) - img.timestamp > 600L) {
                expired.addElement(key);
            }
        }

        for (int i = 0; i < expired.size(); i++) {
            cache.remove(expired.elementAt(i));
        }
    }
}
