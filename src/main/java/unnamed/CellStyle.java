/*
 * Stores small byte blobs in RMS, one blob per named record store, kept in its lowest-numbered
 * record. Each call opens, uses and closes the store. readInt and writeInt pack an int as four
 * big-endian bytes on top of the byte methods, and emit is an alias of writeInt. Failed reads give
 * null or -1; failed writes are printed.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class CellStyle {

    public Descriptor[] frames = new Descriptor[0];
    public Descriptor[] entries = new Descriptor[0];

    public static byte[] loadBytes(String name) {
        RecordStore store = null;
        try {
            // Opening with false creates nothing, so a missing store throws and loadBytes returns
            // null.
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

    public static void writeBytes(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                // Only an empty store gets a new record; later writes overwrite that same
                // lowest-numbered record.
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

    public static int readInt(String name) {
        byte[] data = loadBytes(name);
        // Also returns -1 for a missing or short blob, so a stored -1 reads the same as no value.
        if (data == null || data.length < 4) {
            return -1;
        }
        // Bytes 0, 0, 1, 2 give 258.
        return (data[0] & 255) << 24 | (data[1] & 255) << 16 | (data[2] & 255) << 8 | data[3] & 255;
    }

    public static void writeInt(String name, int value) {
        writeBytes(name, new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public static void emit(String name, int value) {
        writeInt(name, value);
    }

    /**
     * Scans every id for the smallest because record ids can leave gaps after deletes. Returns
     * Integer.MAX_VALUE for an empty store, which is why both callers check getNumRecords first.
     */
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

    /**
     * Null-safe, so it can run in finally even when opening the store failed.
     */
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
