/*
 * Keeps twelve ints in a record store, one value per record, with array element i in record i+1.
 * The constructor opens or creates the named store, then either seeds it with the defaults or
 * loads it into scores. save and load address the same record ids. The fields are static, so a new
 * instance replaces the store that all callers use.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class ScoreStore {

  protected static int[] scores = {0,0,0,0,0,0,0,0,0,0,0,1};
  protected static RecordStore store = null;
  protected static RecordEnumeration records = null;

  public ScoreStore(String name) {
    store = null;
    records = null;
    try {
      store = RecordStore.openRecordStore(name,true);
      records = store.enumerateRecords(null,null,false);
      //write default scores if no record exists
      if (!records.hasNextElement()) {
        writeDefaults();
      }
      else {
        scores = load();
      }
    }
    catch(Exception e) {}
  }

  /**
   * On a fresh store the records get ids 1 to 12 in order, and save and load depend on that.
   */
  private void writeDefaults() {
    try {
      for (int i=0;i<scores.length;i++) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(scores[i]);
        byte[] b = baos.toByteArray();
        store.addRecord(b,0,b.length);
        baos.close();
        dos.flush();
      }
    }
    catch(Exception e) {}
  }

  public void save(int[] newScores) {
    try{
      for (int i=0;i<newScores.length;i++) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(newScores[i]);
        byte[] b = baos.toByteArray();
        // setRecord only overwrites, so the records must already exist. Any failure stops the loop
        // silently and leaves the later values unsaved.
        store.setRecord(1+i,b,0,b.length);
        baos.close();
        dos.flush();
      }
    }
    catch(Exception e) {
    }
  }

  public int[] load() {
    int[] result = {0,0,0,0,0,0,0,0,0,0,0,1};
    try {
      for (int i=0;i<result.length;i++) {
        ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(i+1));
            DataInputStream dis=new DataInputStream(bais);
            result[i] = dis.readInt();
      }
    }
    catch(Exception e) {}
    // Values not read because of an exception keep their defaults.
    return result;
  }

  public void close() {
    try {
      store.closeRecordStore();
    }
    catch(Exception e) {}
  }

}
