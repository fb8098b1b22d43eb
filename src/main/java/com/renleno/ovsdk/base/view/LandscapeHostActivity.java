/*
 * Host activity that, once the base activity is created, asks the helper to hold the screen in
 * landscape, with the sensor choosing either landscape direction.
 */
package com.renleno.ovsdk.base.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.renleno.activity.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import utils.ResourceHelper;

@NBSInstrumented
public class LandscapeHostActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, LandscapeHostActivity.this);
    }

}
