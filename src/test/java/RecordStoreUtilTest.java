/*
 * Checks the record helpers against the emulator's in-memory store. That store is shared by every
 * test in the run, so each test uses a store name of its own. Records are numbered from 1.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStoreUtilTest
{
    RecordStoreUtil rs = new RecordStoreUtil();

    @BeforeClass
    public static void startEmulator()
    {
        Emulator.start();
    }

    @Test
    public void intArraysComeBackFromTheRecordTheyWereWrittenTo()
    {
        // An empty store reads as zeros and gets an empty record 1.
        assertArrayEquals(new int[] { 0, 0 }, rs.readIntArray("ints", 2, 1));
        assertEquals(1, rs.countRecords("ints"));
        // Writing to record 3 adds an empty record 2 before it.
        rs.writeIntArray("ints", new int[] { 7, -300, 65536 }, 3);
        assertEquals(3, rs.countRecords("ints"));
        assertArrayEquals(new int[] { 7, -300, 65536 }, rs.readIntArray("ints", 3, 3));
        // Asking for more ints than the record holds pads the result with zeros. The empty record
        // 2 gives a single 0.
        assertArrayEquals(new int[] { 7, -300, 65536, 0 }, rs.readIntArray("ints", 4, 3));
        assertArrayEquals(new int[] { 0 }, rs.readIntArray("ints", 1, 2));
    }

    @Test
    public void writeRecordPadsWithEmptyRecordsUpToTheIndex()
    {
        assertNull(rs.readRecord("bytes", 1));
        assertEquals(1, rs.countRecords("bytes"));
        rs.writeRecord("bytes", new byte[] { 1, 2, 3 }, 3);
        assertEquals(3, rs.countRecords("bytes"));
        assertArrayEquals(new byte[] { 1, 2, 3 }, rs.readRecord("bytes", 3));
        // Padding records read back as null, and writing one later replaces it without adding
        // records.
        assertNull(rs.readRecord("bytes", 2));
        rs.writeRecord("bytes", new byte[] { 4 }, 2);
        assertArrayEquals(new byte[] { 4 }, rs.readRecord("bytes", 2));
        assertEquals(3, rs.countRecords("bytes"));
    }

    @Test
    public void readStringGivesBackWhatWriteStringStored()
    {
        rs.writeString("names", "hi", 1);
        // Characters outside ASCII must survive the encode and the decode.
        rs.writeString("names", "Grüße €", 2);
        assertEquals("hi", rs.readString("names", 1));
        assertEquals("Grüße €", rs.readString("names", 2));
    }

    @Test
    public void deleteStoreRemovesItsRecords()
    {
        // Counting a store that does not exist gives 0 and, unlike a read, does not create record
        // 1.
        assertEquals(0, rs.countRecords("gone"));
        rs.writeRecord("gone", new byte[] { 1 }, 2);
        assertEquals(2, rs.countRecords("gone"));
        rs.deleteStore("gone");
        assertEquals(0, rs.countRecords("gone"));
    }
}
