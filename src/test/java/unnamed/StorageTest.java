/*
 * Writes, overwrites and reads back named records in the emulator's record store, using names
 * reserved for this test: CellStyle for byte arrays and ints, and GameUtils2 for booleans.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Named records in the device's record store. */
public class StorageTest {

    @Test
    public void recordsAreReplacedAndFlagsReadBackOnlyAsStored() throws Exception {
        Emulator.start();
        assertNull(CellStyle.loadBytes("storage-test-none"));
        CellStyle.writeBytes("storage-test-bytes", new byte[] {1, 2, 3});
        // A second write under the same name replaces the record instead of adding to it, so three
        // bytes and then two read back as exactly {4, 5}.
        CellStyle.writeBytes("storage-test-bytes", new byte[] {4, 5});
        assertArrayEquals(new byte[] {4, 5}, CellStyle.loadBytes("storage-test-bytes"));

        GameUtils2.saveBoolean("storage-test-flag", true);
        assertTrue(GameUtils2.loadBoolean("storage-test-flag"));
        GameUtils2.saveBoolean("storage-test-flag", false);
        assertFalse(GameUtils2.loadBoolean("storage-test-flag"));
        // An int 2 stored under the flag's name reads back as 2 but not as true, so loadBoolean
        // does not accept every non-zero value.
        CellStyle.writeInt("storage-test-flag", 2);
        assertEquals(2, CellStyle.readInt("storage-test-flag"));
        assertFalse(GameUtils2.loadBoolean("storage-test-flag"));
    }
}
