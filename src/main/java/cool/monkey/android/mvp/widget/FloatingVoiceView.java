/*
 * Builds a window of its own that holds a 56dp avatar. The showing flag tracks whether that window
 * is currently added, so show and dismiss can each be called repeatedly and in any order. bind
 * loads the avatar into the view with Glide, whether or not the window is shown.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cool.monkey.android.R;
import cool.monkey.android.util.DimenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The other user's round avatar, floating over other apps while a call screen is in the background
 * (VoiceFloatingService). show() adds it to the window manager and dismiss() removes it; bind()
 * loads the avatar with the placeholder of the user's gender.
 */
public class FloatingVoiceView extends FrameLayout {

    private final WindowManager windowManager;
    private final ImageView avatarView;
    private boolean showing;

    public FloatingVoiceView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        avatarView = new CircleImageView(context);
        int size = DimenUtils.dpToPixel(56);
        addView(avatarView, new LayoutParams(size, size));
    }

    public void bind(String url, boolean male) {
        int placeholder = male ? R.drawable.avatar_male_placeholder : R.drawable.avatar_female_placeholder;
        // The same placeholder stands in while the image loads and when the load fails.
        Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(avatarView);
    }

    public void show() {
        if (showing) {
            return;
        }
        // Android 8 and later only allow overlay windows of the application overlay type; older
        // versions use the phone type.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(this, params);
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Removes the window at once rather than on a later frame, so the flag is accurate right
        // away.
        windowManager.removeViewImmediate(this);
        showing = false;
    }
}
