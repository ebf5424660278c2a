package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Named records in the RecordStore: a byte array, or an int, kept as the first record of the store of that name.
 * (The same name also stands for a tile style, GameScreen5.handlers/cellStyles: its instance members belong to the
 * map code.)
 */
public class CellStyle {

    /** As a tile style: the frames of a sprite set (a tile and its offset), and the map entries of a layer. */
    public Descriptor[] frames = new Descriptor[0];
    public Descriptor[] entries = new Descriptor[0];

    /** The bytes stored under the name, or null when there are none. */
    public static byte[] loadBytes(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            if (store.getNumRecords() == 0) {
                return null;
            }
            return store.getRecord(firstRecordId(store));
        } catch (Exception e) {
            return null;
        } finally {
            closeStore(store);
        }
    }

    /** Stores the bytes under the name, in place of what was there. */
    public static void writeBytes(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(firstRecordId(store), data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStore(store);
        }
    }

    /** The int stored under the name, or -1 when there is none. */
    public static int readInt(String name) {
        byte[] data = loadBytes(name);
        if (data == null || data.length < 4) {
            return -1;
        }
        return (data[0] & 255) << 24 | (data[1] & 255) << 16 | (data[2] & 255) << 8 | data[3] & 255;
    }

    /** Stores the int under the name. */
    public static void writeInt(String name, int value) {
        writeBytes(name, new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    /** Stores a setting's int under the name (Settings2); the same as writeInt. */
    public static void emit(String name, int value) {
        writeInt(name, value);
    }

    private static int firstRecordId(RecordStore store) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            int first = Integer.MAX_VALUE;
            while (records.hasNextElement()) {
                first = Math.min(first, records.nextRecordId());
            }
            return first;
        } finally {
            records.destroy();
        }
    }

    private static void closeStore(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
