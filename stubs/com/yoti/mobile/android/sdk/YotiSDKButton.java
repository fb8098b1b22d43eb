// Stand-in for the Yoti SDK: a plain button. The Yoti app is not installed here, so a tap
// starts no share: the listeners are kept and never called.
package com.yoti.mobile.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import yoti.YotiResult;

public class YotiSDKButton extends Button {
    private OnYotiButtonClickListener buttonClickListener;
    private OnYotiCalledListener calledListener;

    public YotiSDKButton(Context context) {
        super(context);
    }

    public YotiSDKButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YotiSDKButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnYotiButtonClickListener(OnYotiButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnYotiCalledListener(OnYotiCalledListener listener) {
        this.calledListener = listener;
    }

    public interface OnYotiButtonClickListener {
        void a();

        void b(YotiResult result);
    }

    public interface OnYotiCalledListener {
        void a();
    }
}
