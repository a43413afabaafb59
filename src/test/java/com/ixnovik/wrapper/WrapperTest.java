/*
 * Tests, run under Robolectric, check four behaviours: RecordStore numbers records from 1, each
 * store name keeps separate records, and the record count stops at the first missing id; Gauge
 * mirrors its value and maximum; and an install-referrer broadcast is saved in two preference
 * files. Each test first starts Attached, whose onCreate puts the activity in Attached.mContext
 * for later code to use.
 */
package com.ixnovik.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup.LayoutParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// RecordStore keeps the open store in static fields, and each test gets fresh preferences:
// every test opens store names of its own.
@RunWith(RobolectricTestRunner.class)
public class WrapperTest {
    private Context context;

    @Before
    public void startApp() {
        // setup() runs the activity through its creation callbacks, so mContext is set before any
        // test body runs.
        context = Robolectric.buildActivity(Attached.class).setup().get();
    }

    private static void add(RecordStore store, String text) {
        byte[] data = text.getBytes();
        store.addRecord(data, 0, data.length);
    }

    @Test
    public void recordsAreNumberedReplacedAndDeleted() {
        RecordStore store = RecordStore.openRecordStore("scores", true);
        add(store, "first");
        byte[] data = "xxsecondxx".getBytes();
        // Offset 2 and length 6 in "xxsecondxx" select bytes 2 through 7, "second", so only that
        // slice may be stored.
        store.addRecord(data, 2, 6);
        assertEquals(2, store.getNumRecords());
        assertArrayEquals("first".getBytes(), store.getRecord(1));
        assertArrayEquals("second".getBytes(), store.getRecord(2));

        data = "changed".getBytes();
        store.setRecord(1, data, 0, data.length);
        assertArrayEquals(data, store.getRecord(1));
        assertEquals(2, store.getNumRecords());

        // 0xFF is never valid in UTF-8, so this record only round-trips if the store keeps raw
        // bytes rather than decoding them as text.
        data = new byte[] {0, (byte) 0xFF, (byte) 0xC3, 0x28, (byte) 0x80};
        store.setRecord(2, data, 0, data.length);
        assertArrayEquals(data, store.getRecord(2));

        store.deleteRecordStore("scores");
        // The count drops to 0 even though the same object that made the records is used after the
        // delete.
        assertEquals(0, store.getNumRecords());
    }

    @Test
    public void eachStoreNameKeepsItsOwnRecords() {
        add(RecordStore.openRecordStore("levels", true), "level 1");
        RecordStore settings = RecordStore.openRecordStore("settings", true);
        assertEquals(0, settings.getNumRecords());
        add(settings, "sound on");

        RecordStore levels = RecordStore.openRecordStore("levels", true);
        assertEquals(1, levels.getNumRecords());
        assertArrayEquals("level 1".getBytes(), levels.getRecord(1));

        // The deletion is called through the "levels" object but names "settings", so only the
        // settings records go.
        levels.deleteRecordStore("settings");
        assertEquals(1, levels.getNumRecords());
        assertEquals(0, RecordStore.openRecordStore("settings", true).getNumRecords());
    }

    @Test
    public void recordCountStopsAtTheFirstMissingId() {
        RecordStore store = RecordStore.openRecordStore("gaps", true);
        add(store, "one");
        byte[] data = "three".getBytes();
        // Record 3 is written while id 2 is empty, so counting from 1 halts after id 1.
        store.setRecord(3, data, 0, data.length);
        assertEquals(1, store.getNumRecords());

        // The added record takes id 2, closing the gap, and the count reaches record 3 again.
        add(store, "two");
        assertEquals(3, store.getNumRecords());
    }

    @Test
    public void gaugeShowsItsValueOfMax() {
        Gauge gauge = new Gauge("Loading", false, 10, 3);
        assertFalse(gauge.gauge.isIndeterminate());
        assertEquals(10, gauge.gauge.getMax());
        assertEquals(3, gauge.gauge.getProgress());

        gauge.setValue(7);
        assertEquals(7, gauge.gauge.getProgress());
        assertEquals(LayoutParams.WRAP_CONTENT, gauge.layoutParams.width);
        assertEquals(LayoutParams.WRAP_CONTENT, gauge.layoutParams.height);
    }

    private void sendReferral(Intent intent) {
        context.sendBroadcast(intent.setAction("com.android.vending.INSTALL_REFERRER"));
        // Running the main looper until idle delivers the broadcast before the checks read the
        // preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installReferrerIsKeptAndHandedOn() {
        SharedPreferences kept = context.getSharedPreferences("maujReferrerDB", 0);
        SharedPreferences analytics = context.getSharedPreferences("analyticsReferrer", 0);
        for (String referrer : new String[] {"utm_source=first", "utm_source=second"}) {
            sendReferral(new Intent().putExtra("referrer", referrer));
            assertEquals(referrer, kept.getString("maujReferrerKey", null));
            assertEquals(referrer, analytics.getString("referrer", null));
        }
        // An intent without a "referrer" extra must leave the saved value as it was.
        sendReferral(new Intent().putExtra("utm_medium", "banner"));
        assertEquals("utm_source=second", kept.getString("maujReferrerKey", null));
    }
}
