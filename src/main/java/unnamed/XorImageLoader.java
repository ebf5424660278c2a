/*
 * Builds an Image from a resource. It first reads the bytes and XORs each one with a repeating
 * key, and if that path throws, it loads the resource directly instead. The resource path joins a
 * decoded prefix, Canvas2.imageFolder and the given name. A throwaway instance's keyPosition
 * tracks which key byte comes next.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class XorImageLoader {
    // Loads an image resource, XOR-decoding its bytes; falls back to loading the plain resource.
    public static Image loadImage(String imageName) {
        Image image = null;
        XorImageLoader obfuscation = null;

        boolean isDecrypted = false;
        String fullImagePath = new StringBuffer().append(StringDecoder.decode(""))
                .append(Canvas2.imageFolder).append(imageName).toString();
        try {

            DataInputStream dis = new DataInputStream(StringDecoder.decode("").getClass().getResourceAsStream(fullImagePath));
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at the end of the stream.
            for (int b; (b = dis.read()) != -1; ) {
                buffer.write(b);
            }
            byte[] imageBytes = buffer.toByteArray();
            dis.close();

            obfuscation = new XorImageLoader();
            obfuscation.keyPosition = 0;

            for (int i = 0; i < imageBytes.length; i++) {
                imageBytes[i] = (byte) ((imageBytes[i] & 0xff) ^ (xorKey[obfuscation.keyPosition++] & 0xff));
                if (obfuscation.keyPosition >= xorKey.length) {
                    // Wraps the key index, so a key of length 3 is used as 0, 1, 2, 0, 1, 2 across
                    // the data.
                    obfuscation.keyPosition = obfuscation.keyPosition % xorKey.length;
                }
            }
            image = Image.createImage(imageBytes, 0, imageBytes.length);
            isDecrypted = true;
        } catch (IOException e) {
        } catch (IllegalArgumentException e2) {
        } catch (NullPointerException e3) {
        }
        // This branch runs when reading, XORing or createImage threw one of the caught exceptions.
        // A missing resource also ends up here, because reading from the null stream throws
        // NullPointerException.
        if (!isDecrypted) {
            try {
                image = javax.microedition.lcdui.Image.createImage(fullImagePath);
            } catch (IOException e) {
                // Returns null when the direct load also fails with an IOException.
                return null;
            }
        }
        return image;

    }

    private int keyPosition = 0;
    private static byte[] xorKey = {};
}
