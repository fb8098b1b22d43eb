/*
 * Shows short messages to the user in three styles: text handed to CustomToast, a custom-layout
 * toast built from layout_toast_message and placed at the center or bottom, and a platform toast
 * that suppresses the same message repeated within two seconds. Each custom-layout method builds a
 * fresh Toast on the application context and swallows any exception, so a failure simply shows
 * nothing. Only showRepeatableToast keeps state, in the static toast, lastShowTime and lastMessage
 * fields.
 */
package cool.monkey.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.mvp.widget.CustomToast;


public class ToastUtils2 {
    /**
     * Holds the last toast from showRepeatableToast so the next one can cancel it; the
     * custom-layout methods use locals of the same name and never touch this field.
     */
    private static Toast toast;
    private static long lastShowTime = 0;
    private static String lastMessage = null;

    public static void showToastMessage(String text) {
        CustomToast.showToast(text);
    }

    public static void showCenterToast(@StringRes int error) {
        try {
            // The view is inflated with a null parent, which is why the lint warning is
            // suppressed; layout params on the layout's root element are therefore not applied.
            LayoutInflater inflater = LayoutInflater.from(CCApplication.getInstance());
            Toast toast = new Toast(CCApplication.getInstance());
            //设置提示时间的长短
            toast.setDuration(Toast.LENGTH_SHORT);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.layout_toast_message, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(ResourceUtils.getStringById(error));
            //对自定义View进行填充，把布局填充给一个Toast对象
            toast.setView(view);
            //在中间显示Toast消息
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            //显示
            toast.show();
        } catch (Exception e) {

        }
    }

    /**
     * Same as showCenterToast, but shows the given text as is instead of a string resource.
     */
    public static void showCenterText(String text) {
        try {
            LayoutInflater inflater = LayoutInflater.from(CCApplication.getInstance());
            Toast toast = new Toast(CCApplication.getInstance());
            //设置提示时间的长短
            toast.setDuration(Toast.LENGTH_SHORT);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.layout_toast_message, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(text);
            //对自定义View进行填充，把布局填充给一个Toast对象
            toast.setView(view);
            //在中间显示Toast消息
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            //显示
            toast.show();
        } catch (Exception e) {

        }
    }

    public static void showDialogToast(String error) {
        CustomToast.showToast(error);
    }

    /**
     * A message is dropped only when it equals the last shown text and less than 2000 ms have
     * passed: the same text shown at 0 is suppressed at 1500 and shown again at 2500. A different
     * text always shows, cancelling the previous toast first.
     */
    public static void showRepeatableToast(@StringRes int resourceId) {
        Context context = AppManager.getContext();
        if (context.getString(resourceId).equals(lastMessage)) {
            long now = System.currentTimeMillis();
            if (now - lastShowTime < 2000) {
                return;
            }
        }
        // Updated only when a toast is actually shown, so suppressed calls do not extend the
        // two-second window.
        lastShowTime = System.currentTimeMillis();
        lastMessage = context.getString(resourceId);
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showBottomToast(@StringRes int resourceId) {
        try {
            LayoutInflater inflater = LayoutInflater.from(CCApplication.getInstance());
            Toast toast = new Toast(CCApplication.getInstance());
            //设置提示时间的长短
            toast.setDuration(Toast.LENGTH_SHORT);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.layout_toast_message, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(ResourceUtils.getStringById(resourceId));
            //对自定义View进行填充，把布局填充给一个Toast对象
            toast.setView(view);
            //在底部显示Toast消息
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DimenUtils.dpToPixel(90.0F));
            toast.setDuration(Toast.LENGTH_SHORT);
            //显示
            toast.show();
        } catch (Exception e) {

        }

    }

    /**
     * Same as showBottomToast except that both duration calls use LENGTH_LONG.
     */
    public static void showLongBottomToast(@StringRes int resourceId) {
        try {
            LayoutInflater inflater = LayoutInflater.from(CCApplication.getInstance());
            Toast toast = new Toast(CCApplication.getInstance());
            //设置提示时间的长短
            toast.setDuration(Toast.LENGTH_LONG);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.layout_toast_message, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(ResourceUtils.getStringById(resourceId));
            //对自定义View进行填充，把布局填充给一个Toast对象
            toast.setView(view);
            //在底部显示Toast消息
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DimenUtils.dpToPixel(90.0F));
            toast.setDuration(Toast.LENGTH_LONG);
            //显示
            toast.show();
        } catch (Exception e) {

        }

    }

    public static void showMessage(String msg) {
        CustomToast.showToast(msg);
    }
}
