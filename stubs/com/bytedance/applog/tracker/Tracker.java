// Stand-in for the ByteDance AppLog SDK's auto-track hooks: pass-through, records nothing.
package com.bytedance.applog.tracker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

public class Tracker {
    public static void onClick(View view) {
    }

    public static void onFocusChange(View view, boolean hasFocus) {
    }

    public static void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onStopTrackingTouch(SeekBar seekBar) {
    }
}
