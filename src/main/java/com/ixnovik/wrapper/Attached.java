package com.ixnovik.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's start. RecordStore and Gauge reach Android through the context it keeps.
 */
public class Attached extends Activity {
    static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
}
