package unnamed;

public final class CodeEntry {
    /**
     * Code of the entry.
     */
    public int code;
    /**
     * Title of the entry.
     */
    public String title;
    /**
     * Raw data of the entry.
     */
    public short[] data;
    /**
     * Offset of the entry.
     */
    public int offset;
    /**
     * Length of the entry.
     */
    public int length;
    /**
     * Table of registered entries.
     */
    public static LogVector entries = new LogVector(StringSource.resolve(""));
    public static SyncTable loader;

    static {
        StringSource.resolve("");
        loader = new SyncTable();
    }

    /**
     * Sends the entry's code over the network and adds the entry to the table.
     */
    public static void register(CodeEntry entry){
        ByteSink network = ByteSink.getInstance();
        byte value = (byte) entry.code;
        ByteStream stream = null;
        try {
            (stream = new ByteStream((byte) 0xC2)).output().writeByte(value);
            network.connection.send(stream);
        } catch (Exception ex){
            ex.printStackTrace();
        } finally {
            stream.close();
        }
        entries.addElement(entry);
    }

    /**
     * Finds first entry with provided code in the table.
     *
     * @return the matching entry, or null if there is none.
     */
    public static CodeEntry findByCode(short code){
        for (int i =0; i < entries.size(); i++){
            CodeEntry entry = (CodeEntry) entries.elementAt(i);
            if(entry.code == code){
                return entry;
            }
        }
        return null;
    }

    /**
     * Finds whether an entry with the given code is registered in the entry table.
     *
     * @return whether the code was already registered.
     */
    public static boolean containsCode(int code){
        for (int i = 0; i < entries.size(); i++){
            CodeEntry entry = (CodeEntry) entries.elementAt(i);
            if(entry.code == code){
                return true;
            }
        }
        return false;
    }

}
