/*
 * Persists a list of name and flag pairs as one byte record. save writes the static entries vector
 * as a short count followed by a UTF name and one flag byte for each entry, and hands the bytes to
 * CellStyle.writeBytes. load fetches the bytes through CellStyle.loadBytes, rebuilds them into the
 * separate loaded vector and sends that vector to the ByteSink instance. When no bytes exist, load
 * sends a newly created vector instead. The two methods share the static vectors, but load never
 * changes entries.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EntryStore {
    byte flag;
    public String name;
    public static LogVector entries = new LogVector(
            StringDecoder.decode(""));
    private static LogVector loaded = new LogVector(
            StringDecoder.decode(""));

    public EntryStore(String name, byte flag) {
        this.name = name;
        this.flag = flag;
    }

    public static void load() {
        ByteArrayInputStream byteArrayInputStream;
        LogVector logVector = new LogVector(
                StringDecoder.decode(""));
        byte[] byArray = CellStyle
                .loadBytes(StringDecoder.decode(""));
        if (byArray == null) {
            ByteSink.getInstance().send(
                    logVector);
            return;
        } else {
            // Replacing loaded before parsing keeps entries from an earlier load from building up.
            loaded = new LogVector(
                    StringDecoder.decode(""));
        }

        byteArrayInputStream = new ByteArrayInputStream(byArray);
        DataInputStream dataInputStream = new DataInputStream(
                byteArrayInputStream);
        try {
            int n;
            // The count comes first, and each entry is then read in the same name-then-flag order
            // that save writes it.
            int n2 = dataInputStream.readShort();
            String[] stringArray = new String[n2];
            byte[] byArray2 = new byte[n2];
            for (n = 0; n < n2; ++n) {
                stringArray[n] = dataInputStream.readUTF();
                byArray2[n] = dataInputStream.readByte();
                loaded.addElement(new EntryStore(
                        stringArray[n], byArray2[n]));
            }
            dataInputStream.close();
        } catch (IOException iOException) {
            IOException iOException2 = iOException;
            iOException.printStackTrace();
        }
        new StringBuffer()
                .append(StringDecoder.decode(""))
                .append(entries.size())
                .append(StringDecoder.decode(""))
                .append(loaded.size());
        MathUtil.reservedHookB();
        ByteSink.getInstance().send(loaded);
    }

    public static void save() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(
                byteArrayOutputStream);
        try {
            int n = EntryStore.entries.size();
            // writeShort keeps only the low 16 bits of the size.
            dataOutputStream.writeShort(n);
            for (int i = 0; i < EntryStore.entries.size(); ++i) {
                dataOutputStream.writeUTF(((EntryStore) EntryStore.entries
                        .elementAt((int) i)).name);
                dataOutputStream.writeByte(((EntryStore) EntryStore.entries
                        .elementAt((int) i)).flag);
            }
            byte[] byArray = byteArrayOutputStream.toByteArray();
            CellStyle.writeBytes(
                    StringDecoder.decode(""), byArray);
            dataOutputStream.close();
        } catch (Exception exception) {
            Exception exception2 = exception;
            exception.printStackTrace();
        }
    }
}
