// Stand-in for the ByteDance AppLog SDK's click hook (obfuscated name a_2): pass-through, records nothing.
package com.bytedance.applog.c;

import android.view.View;

public class a_2 {
    public static void a(View view) {
    }
}
