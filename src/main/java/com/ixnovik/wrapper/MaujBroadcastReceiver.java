/*
 * Receives a broadcast carrying a "referrer" extra and saves that value in private shared
 * preferences so other code can read it back. It then passes the same intent on to the analytics
 * library's receiver.
 */
package com.ixnovik.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.apps.analytics.AnalyticsReceiver;

public class MaujBroadcastReceiver extends BroadcastReceiver {
    /**
     * These are the preferences file name and key under which the latest referrer is stored.
     */
    static String MAUJ_REFERRER_DB = "maujReferrerDB";
    static String MAUJ_REFERRER_KEY = "maujReferrerKey";

    @Override
    public void onReceive(Context localContext, Intent receivedIntent) {
        String referrer = receivedIntent.getExtras().getString("referrer");
        Log.d("TEST", "Referrer is: " + referrer);
        if (referrer != null) {
            // A new referrer replaces the earlier one under the same key.
            SharedPreferences referrerStore = localContext.getSharedPreferences(MAUJ_REFERRER_DB,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor referrerEditor = referrerStore.edit();
            referrerEditor.putString(MAUJ_REFERRER_KEY, referrer);
            // commit writes synchronously, so the referrer is stored before the analytics receiver
            // runs.
            referrerEditor.commit();
        }
        // The analytics receiver gets every intent, including those without a referrer.
        new AnalyticsReceiver().onReceive(localContext, receivedIntent);
    }
}
