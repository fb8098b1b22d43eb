// Stand-in for the Facebook Share SDK: the Messenger share dialog. No Messenger app is installed
// here, so canShow answers false and show does nothing.
package com.facebook.share.widget;

import android.app.Activity;

public class MessageDialog {
    public MessageDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return false;
    }

    public void show(Object content) {
    }
}
