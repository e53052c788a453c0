/*
 * Writes values through one RecordStorage and reads them back through fresh instances. This uses
 * MicroEmulator's in-memory record stores, which start() selects.
 */
package Cricket;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RecordStorageTest {
	@Test
	public void whatOneRecordStorageWritesANewOneReadsBack() throws Exception {
		GameDriver.start();
		RecordStorage written = new RecordStorage();
		written.addCricketRecord("1");
		written.addLevelRecord("2");
		written.addLevelRecord("3");
		written.writeScore(57, 1);
		written.writeScore(12, 2);
		RecordStorage read = new RecordStorage();
		assertEquals(1, read.readCricketValue());
		// The latest of the two level records, 3, is the value read back.
		assertEquals(3, read.readLevelValue());
		assertEquals(57, read.readScore(1));
		assertEquals(12, read.readScore(2));
		// With the level store emptied, the level reads as 0, not as the cricket value read before it
		RecordStore levels = RecordStore.openRecordStore("LEVEL", false);
		// Each record in the LEVEL store is deleted by enumerating its ids, which leaves the store
		// existing but empty.
		for (RecordEnumeration ids = levels.enumerateRecords(null, null, false); ids.hasNextElement();) {
			levels.deleteRecord(ids.nextRecordId());
		}
		levels.closeRecordStore();
		RecordStorage empty = new RecordStorage();
		assertEquals(1, empty.readCricketValue());
		assertEquals(0, empty.readLevelValue());
	}
}
