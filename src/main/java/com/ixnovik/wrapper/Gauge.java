/*
 * Wraps a horizontal Android progress bar, created from the shared context in Attached, with a
 * maximum, an initial value and wrap-content layout params for whatever layout adds it.
 */
package com.ixnovik.wrapper;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

public class Gauge {
    public Gauge(String label, boolean interactive, int max, int value) {
        this.gauge = new ProgressBar(Attached.mContext, null, android.R.attr.progressBarStyleHorizontal);
        this.gauge.setMax(max);
        // The value is set after setMax, so the progress is clamped against the given maximum.
        setValue(value);
        this.gauge.setPadding(100, 100, 0, 0);
        this.layoutParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setValue(int value) {
        this.gauge.setProgress(value);
    }

    ProgressBar gauge = null;
    LinearLayout.LayoutParams layoutParams = null;
}
