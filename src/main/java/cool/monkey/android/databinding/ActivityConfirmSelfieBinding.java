/*
 * Binds the four views of the confirm-selfie layout (back icon, title, description and a help
 * button) under a LinearLayout root. Both inflate overloads inflate activity_confirm_selfie and
 * pass the result to bind. bind looks up iv_back, tv_title, tv_desc and btn_help in that order. It
 * either builds the binding or throws with the name of the first id it cannot find.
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
 * Views of activity_confirm_selfie: the back button, title, description and the help button that leads to the gesture check.
 */
public final class ActivityConfirmSelfieBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView btnHelp;

    /**
     * Private, so bind is the only path to an instance, and only after all four lookups succeeded.
     */
    private ActivityConfirmSelfieBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull TextView tvTitle,
            @NonNull TextView tvDesc,
            @NonNull TextView btnHelp) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.btnHelp = btnHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no layout params from its XML layout_ attributes.
        // The caller sets them when it adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmSelfieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then calling addView only when asked, means the view is
        // attached at most once. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_confirm_selfie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfirmSelfieBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so after a break it names the missing one.
        int id;
        missingId: {
            // The lookup covers only the views under rootView, so generic ids such as iv_back and
            // tv_title need only be unique within this layout.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.btn_help;
            TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException.
            return new ActivityConfirmSelfieBinding((LinearLayout) rootView, ivBack, tvTitle, tvDesc, btnHelp);
        }
        // The resource name makes the exception say which view the layout lacks, not just a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
