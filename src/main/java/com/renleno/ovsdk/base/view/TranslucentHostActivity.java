/*
 * Subclass of the base activity that adds no behaviour of its own.
 */
package com.renleno.ovsdk.base.view;

import com.renleno.activity.BaseActivity;

public class TranslucentHostActivity extends BaseActivity {
}
