/*
 * Binds the two views of the gesture-verify layout, a back icon and a verify button, under a
 * LinearLayout root. The inflate overloads inflate activity_gesture_verify and pass the result to
 * bind. bind looks up iv_back and then btn_verify and throws naming whichever it cannot find.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Views of activity_gesture_verify: the back button and the button that starts the selfie check.
 */
public final class ActivityGestureVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView btnVerify;

    /**
     * Private, so instances exist only after bind has found both views.
     */
    private ActivityGestureVerifyBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull TextView btnVerify) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.btnVerify = btnVerify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGestureVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and addView attaches it only when asked. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_gesture_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGestureVerifyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so after a break it names the missing one.
        int id;
        missingId: {
            // iv_back is also used by the confirm-selfie binding. Each lookup is limited to the
            // views under its own root, so the shared id does not clash.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.btn_verify;
            TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityGestureVerifyBinding((LinearLayout) rootView, ivBack, btnVerify);
        }
        // The resource name tells which of the two views the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
