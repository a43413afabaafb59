/*
 * Stand-in for the analytics library's install-referrer receiver, which no registry serves. It
 * keeps the referrer it is handed in its own SharedPreferences, where the app can read it back.
 */
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("analyticsReferrer", Context.MODE_PRIVATE).edit()
                .putString("referrer", intent.getStringExtra("referrer")).commit();
    }
}
