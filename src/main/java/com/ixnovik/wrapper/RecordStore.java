/*
 * Keeps numbered byte records in SharedPreferences: each store name maps to a private preferences
 * file, and records are ISO-8859-1 strings under keys "1", "2", and so on. openRecordStore must
 * run first, because it sets the static preferences object and editor that the single instance
 * uses. addRecord appends by counting keys with getNumRecords, setRecord overwrites a given id,
 * and getRecord turns the stored string back into bytes.
 */
package com.ixnovik.wrapper;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

public class RecordStore {
    static SharedPreferences.Editor SPEditor;
    static SharedPreferences SPObject;
    static RecordStore recordStore;
    private static String sRecordStoreName;
    /**
     * Every openRecordStore call returns this one instance, so all methods act on whichever store
     * was opened last.
     */
    private static final RecordStore instance = new RecordStore();

    private RecordStore() {
    }

    public static RecordStore openRecordStore(String recordStoreName, boolean isCreating) {
        System.out.println("+++++++++++++++TRYING TO OPEN RECORD STORE: " + recordStoreName + "+++++++++++++");
        // Reopening the name already open keeps the existing preferences object and editor.
        if (sRecordStoreName == null || !sRecordStoreName.equals(recordStoreName)) {
            sRecordStoreName = recordStoreName;
            SPObject = Attached.mContext.getSharedPreferences(sRecordStoreName, Context.MODE_PRIVATE);
            SPEditor = SPObject.edit();
            System.out.println("<<<<<<<<<<<<<<<<<RECORD STORE: " + sRecordStoreName + " OPENED>>>>>>>>>>>>>>");
        }
        return instance;
    }

    public void closeRecordStore() {
    }

    public void addRecord(byte[] data, int start, int len) {
        String record = new String(data, start, len, StandardCharsets.ISO_8859_1);
        // The new record takes key count+1, keeping keys consecutive. Example: with "1" and "2"
        // stored, it writes "3". Bytes map one to one onto ISO-8859-1 chars, and getRecord encodes
        // them the same way, so binary records come back unchanged.
        SPEditor.putString(String.valueOf(getNumRecords() + 1), record);
        // The put is not committed yet, so this count does not include the new key and prints the
        // same number that was written.
        System.out.println("addRecord: String.valueOf(" + (getNumRecords() + 1) + "):" + record);
        SPEditor.commit();
    }

    public void deleteRecordStore(String recordStoreToDelete) {
        // This clears only the named file. The static SPObject still points at the currently open
        // store.
        Attached.mContext.getSharedPreferences(recordStoreToDelete, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public void setRecord(int recordId, byte[] data, int start, int len) {
        String record = new String(data, start, len, StandardCharsets.ISO_8859_1);
        // An id above count+1 leaves a gap that getNumRecords stops at. Example: with "1" and "2"
        // stored, setting id 5 leaves the count at 2.
        SPEditor.putString(String.valueOf(recordId), record);
        System.out.println("setRecord: String.valueOf(" + recordId + "):" + record);
        SPEditor.commit();
        System.out.println("getRecord: String.valueOf(" + recordId + "):" + SPObject.getString(String.valueOf(recordId), null));
    }

    // Records are kept under consecutive keys "1", "2", ...; the first missing key ends the count.
    public int getNumRecords() {
        int i = 1;
        while (SPObject.getString(String.valueOf(i), null) != null) {
            i++;
        }
        System.out.println("getNumRecords = " + (i - 1));
        System.out.println("SPObject.getString(" + String.valueOf(1) + ", null)" + SPObject.getString(String.valueOf(1), null));
        System.out.println("SPObject.getString(" + String.valueOf(2) + ", null)" + SPObject.getString(String.valueOf(2), null));
        System.out.println("SPObject.getString(" + String.valueOf(3) + ", null)" + SPObject.getString(String.valueOf(3), null));
        // Example: with keys "1" and "2" present, the loop stops at i = 3 and returns 2. An empty
        // store returns 0.
        return i - 1;
    }

    /**
     * Ids start at 1, matching the keys that addRecord writes.
     */
    public byte[] getRecord(int recordId) {
        String record = SPObject.getString(String.valueOf(recordId), null);
        System.out.println("getRecord: String.valueOf(" + recordId + "):" + record);
        return record.getBytes(StandardCharsets.ISO_8859_1);
    }
}
