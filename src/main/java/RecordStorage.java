/*
 * Keeps twelve integers in a record store, one value per record, with array index i held in record
 * ID i + 1. The constructor opens or creates the named store and either writes the defaults into
 * it or reads the stored values into the static array. saveValues overwrites records in place, so
 * the records must already exist. Every storage error is swallowed, and the affected values simply
 * keep their defaults.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class RecordStorage {
	/**
	 * Defaults used when the store is empty: eleven zeros and a final 1.
	 */
	protected static int[] values = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
	protected static RecordStore store = null;
	protected static RecordEnumeration records = null;
	
	public RecordStorage(String recordStoreName) {
		RecordStorage.store = null;
		RecordStorage.records = null;
		try {
			RecordStorage.store = RecordStore.openRecordStore(recordStoreName, true);
			RecordStorage.records = RecordStorage.store.enumerateRecords(null, null, false);
			
			// An empty store means first use, so the twelve records are created before any
			// saveValues or loadValues call relies on IDs 1 to 12.
			if (!RecordStorage.records.hasNextElement()) {
				// indicates there is no record
				this.initStore();
			} else {
				RecordStorage.values = this.loadValues();
			}
		} catch (Exception e) {
		}
	}
	
	private void initStore() {
		try {
			// addRecord assigns IDs in order, so in a new store the values get records 1 to 12,
			// matching the i + 1 lookups elsewhere.
			for (int i = 0; i < RecordStorage.values.length; ++i) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataOutputStream dataOut = new DataOutputStream(out);
				
				// writeInt stores each value as four big-endian bytes, which readInt in loadValues
				// reads back.
				dataOut.writeInt(RecordStorage.values[i]);
				
				byte[] b = out.toByteArray();
				RecordStorage.store.addRecord(b, 0, b.length);
				
				out.close();
				dataOut.flush();
			}
		} catch (Exception e) {
		}
	}

	public void saveValues(int[] values) {
		try {
			for (int i = 0; i < values.length; ++i) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataOutputStream dataOut = new DataOutputStream(out);
				
				dataOut.writeInt(values[i]);
				
				byte[] b = out.toByteArray();
				// setRecord needs record i + 1 to exist; a longer array fails at the first missing
				// ID, and the exception ends the loop, leaving earlier records written.
				RecordStorage.store.setRecord(i + 1, b, 0, b.length);
				
				out.close();
				dataOut.flush();
			}
		} catch (Exception e) {
		}
	}
	
	public int[] loadValues() {
		// Starts from the defaults, so a read failure keeps them: if record 5 is missing, entries
		// 4 to 11 stay 0 except the last, which stays 1.
		int[] preferences = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
		
		try {
			for (int i = 0; i < preferences.length; ++i) {
				ByteArrayInputStream in = new ByteArrayInputStream(RecordStorage.store.getRecord(i + 1));
				DataInputStream dataIn = new DataInputStream(in);
				
				preferences[i] = dataIn.readInt();
			}
		} catch (Exception e) {
		}
		
		return preferences;
	}
	
	public void closeStore() {
		try {
			RecordStorage.store.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
