// Stand-in for the Facebook Share SDK: the Facebook share dialog. No Facebook app is installed
// here, so canShow answers false and show does nothing.
package com.facebook.share.widget;

import android.app.Activity;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(Object content) {
    }
}
