/*
 * Stores game values in three RMS record stores, each opened, or created if absent, in the
 * constructor. The Cricket and LEVEL stores take values appended as text records; their read
 * methods scan every record and return the last one parsed as an int. The Score store keeps six
 * 4-byte big-endian ints at fixed record IDs. initScoreRecords must run once on an empty store
 * before readScore and writeScore can address those IDs. Failures are swallowed, and a failed read
 * returns the value kept from the last successful one, which is 0 at first.
 */
package Cricket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    private RecordStore cricketStore;
    private int lastValue;

    /**
     * Each store is opened in its own try block, so a failure leaves only that field null. The
     * methods for that store then throw inside their own try blocks and do nothing.
     */
    public RecordStorage() {
        this.cricketStore = null;
        this.levelStore = null;
        this.scoreStore = null;
        try {
            this.cricketStore = RecordStore.openRecordStore("Cricket", true);
        } catch (Exception e) {
        }

        try {
            this.levelStore = RecordStore.openRecordStore("LEVEL", true);
        } catch (Exception e) {
        }

        try {
            this.scoreStore = RecordStore.openRecordStore("Score", true);
        } catch (Exception e) {
        }

    }

    public final synchronized void addCricketRecord(String text) {
        // getBytes uses the platform default encoding; readCricketValue decodes the bytes with the
        // same default.
        byte[] bytes = text.getBytes();

        try {
            this.cricketStore.addRecord(bytes, 0, bytes.length);
        } catch (Exception e) {
        }

    }

    // Parses every record in turn; the value of the last record is returned.
    public final int readCricketValue() {
        int value;
        try {
            int length = 0;
            byte[] buffer = new byte[5];
            // RMS record IDs start at 1, and the scan assumes IDs 1 to getNumRecords all exist. A
            // missing ID or text that does not parse throws, which ends the scan and keeps the
            // last value parsed so far.
            int recordId = 1;

            while(true) {
                if (recordId <= this.cricketStore.getNumRecords()) {
                    // The buffer grows to fit longer records; for example, a 7-byte record
                    // replaces the 5-byte buffer with a 7-byte one. It never shrinks, and length
                    // limits the decode to the current record.
                    if (this.cricketStore.getRecordSize(recordId) > buffer.length) {
                        buffer = new byte[this.cricketStore.getRecordSize(recordId)];
                    }

                    length = this.cricketStore.getRecord(recordId, buffer, 0);
                    String text = new String(buffer, 0, length);
                    // lastValue is a field, so on an empty store, or when the first record fails,
                    // the method returns whatever an earlier call parsed (0 if none).
                    this.lastValue = Integer.parseInt(text);
                    ++recordId;
                    continue;
                }
                break;
            }
        } catch (Exception e) {
        }

        value = this.lastValue;
        return value;
    }

    private RecordStore levelStore = null;

    private int lastLevelValue;

    /**
     * Works like addCricketRecord, but for the LEVEL store. It adds a new record on each call
     * rather than replacing one, so readLevelValue returns the value added most recently.
     */
    public final synchronized void addLevelRecord(String text) {
        byte[] bytes = text.getBytes();

        try {
            this.levelStore.addRecord(bytes, 0, bytes.length);
        } catch (Exception e) {
        }
    }

    // Parses every record in turn; the value of the last record is returned.
    public final int readLevelValue() {
        int value;
        try {
            int length = 0;
            byte[] buffer = new byte[5];
            int recordId = 1;

            while(true) {
                if (recordId <= this.levelStore.getNumRecords()) {
                    if (this.levelStore.getRecordSize(recordId) > buffer.length) {
                        buffer = new byte[this.levelStore.getRecordSize(recordId)];
                    }

                    length = this.levelStore.getRecord(recordId, buffer, 0);
                    String text = new String(buffer, 0, length);
                    // lastLevelValue lasts across calls, so a failed or empty scan returns the
                    // previous result.
                    this.lastLevelValue = Integer.parseInt(text);
                    ++recordId;
                    continue;
                }
                break;
            }
        } catch (Exception e) {
        }

        value = this.lastLevelValue;
        return value;
    }

    private RecordStore scoreStore = null;

    private int storedScore;

    /**
     * Each call appends six more zero records. Only on an empty store do they get IDs 1 to 6, the
     * IDs that readScore and writeScore expect.
     */
    public final void initScoreRecords() {
        int[] scores = new int[6];
        for(int i = 0; i < scores.length; ++i)
            scores[i] = 0;

        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            for(int i = 0; i < scores.length; ++i) {
                dataStream.writeInt(scores[i]);
                dataStream.flush();
                byte[] bytes = byteStream.toByteArray();
                this.scoreStore.addRecord(bytes, 0, bytes.length);
                // Emptying the byte stream keeps each record at exactly four bytes. Without it,
                // the n-th record would hold 4n bytes, since every earlier int would still be in
                // the stream.
                byteStream.reset();
            }

            byteStream.close();
            dataStream.close();
        } catch (Exception e) {}
    }

    public final int readScore(int index) {
        try {
            byte[] buffer = new byte[50];
            // The stream wraps the buffer before getRecord fills it. Because it is the same array,
            // readInt then sees the record's first four bytes, read as a big-endian int.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
            DataInputStream dataStream = new DataInputStream(byteStream);

            // The index is a record ID, 1 to 6 after initScoreRecords. A bad ID, or a store that
            // failed to open, throws, and the method returns the previous storedScore.
            this.scoreStore.getRecord(index, buffer, 0);
            this.storedScore = dataStream.readInt();
            byteStream.reset();
            byteStream.close();
            dataStream.close();

        } catch (Exception e) {}
        return this.storedScore;
    }

    public final void writeScore(int score, int index) {
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            DataOutputStream dataStream = new DataOutputStream(byteStream);
            dataStream.writeInt(score);
            dataStream.flush();
            byte[] bytes = byteStream.toByteArray();
            // setRecord replaces an existing record, so this ID must already exist. For example,
            // writeScore(120, 2) stores the bytes 0, 0, 0, 120 in record 2, and readScore(2) then
            // returns 120.
            this.scoreStore.setRecord(index, bytes, 0, bytes.length);
            byteStream.reset();
            byteStream.close();
            dataStream.close();

        } catch (Exception e) {}
    }
}
