package com.ixnovik.wrapper;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

/**
 * Wraps a ProgressBar and the layout parameters to place it with.
 */
public class Gauge {
    public Gauge(String bookNames, boolean limited, int max, int value) {
        this.gauge = new ProgressBar(Attached.mContext, null, android.R.attr.progressBarStyleHorizontal);
        this.gauge.setMax(max);
        this.gauge.setProgress(value);
        this.gauge.setPadding(100, 100, 0, 0);
        // -2 is WRAP_CONTENT for both width and height.
        this.layoutParams = new RadioGroup.LayoutParams(-2, -2);
    }

    public void setValue(int count) {
        this.gauge.setProgress(count);
    }

    ProgressBar gauge = null;
    LinearLayout.LayoutParams layoutParams = null;
}
