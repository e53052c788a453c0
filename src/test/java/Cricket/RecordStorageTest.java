package Cricket;

import static org.junit.Assert.assertEquals;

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
		RecordStorage read = new RecordStorage();
		assertEquals(1, read.readCricketValue());
		assertEquals(3, read.readLevelValue());
		assertEquals(57, read.readScore(1));
	}
}
