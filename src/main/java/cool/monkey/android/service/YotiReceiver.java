/*
 * When its i callback fires, this receiver opens YotiVerifyActivity in a new task with the third
 * string argument under the "data" extra and returns false; the other three callbacks ignore their
 * input.
 */
package cool.monkey.android.service;

import android.content.Intent;

import com.yoti.mobile.android.sdk.a_2;

import cool.monkey.android.activity.YotiVerifyActivity;

public class YotiReceiver extends a_2 {
    @Override
    public boolean i(String s, String s1, String s2, String s3) {
        Intent intent = new Intent(a, YotiVerifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", s2);
        a.startActivity(intent);
        return false;
    }

    @Override
    public void h(String s, int i, Throwable throwable, byte[] bytes) {

    }

    @Override
    public void j(String s, byte[] bytes) {

    }

    @Override
    public void k(String s) {

    }
}
