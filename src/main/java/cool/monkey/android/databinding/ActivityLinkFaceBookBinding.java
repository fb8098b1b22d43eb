/*
 * Binds the link-Facebook screen layout to typed fields. The inflate overloads create the view
 * tree from R.layout.activity_link_face_book and hand its root to bind. bind resolves six child
 * views in a fixed order and throws naming the first id it cannot find. Only a complete set of
 * views reaches the private constructor, so every field of a returned instance refers to a view
 * from the layout.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ActivityLinkFaceBookBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout closeWrapper;

    @NonNull
    public final ImageView faceIcon;

    /**
     * Filled from the view with id tv_link_facebook; the field name differs from the id.
     */
    @NonNull
    public final TextView linkFacebook;

    @NonNull
    public final ImageView tvCross;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTitle;

    /**
     * linkFacebook is the last parameter even though its field is declared third. faceIcon and
     * tvCross are both ImageView, and tvInfo, tvTitle and linkFacebook are all TextView. A slip in
     * the positional call in bind would still compile and store the wrong view in a field.
     */
    private ActivityLinkFaceBookBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout closeWrapper,
            @NonNull ImageView faceIcon,
            @NonNull ImageView tvCross,
            @NonNull TextView tvInfo,
            @NonNull TextView tvTitle,
            @NonNull TextView linkFacebook
    ) {
        this.rootView = rootView;
        this.closeWrapper = closeWrapper;
        this.faceIcon = faceIcon;
        this.linkFacebook = linkFacebook;
        this.tvCross = tvCross;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLinkFaceBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkFaceBookBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the new root, which bind needs.
        // Attaching is done separately, and it needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_link_face_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLinkFaceBookBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in declaration order, and id always holds the id of the current lookup. For
        // example, if close_wrapper and face_icon exist but tv_cross does not, the exception names
        // tv_cross and the later views are never searched.
        missingId: {
            id = R.id.close_wrapper;
            FrameLayout closeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (closeWrapper == null) {
                break missingId;
            }

            id = R.id.face_icon;
            ImageView faceIcon = ViewBindings.findChildViewById(rootView, id);
            if (faceIcon == null) {
                break missingId;
            }

            id = R.id.tv_cross;
            ImageView tvCross = ViewBindings.findChildViewById(rootView, id);
            if (tvCross == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_link_facebook;
            TextView tvLinkFacebook = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkFacebook == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, matching the return type of getRoot; a different
            // root type throws ClassCastException here.
            return new ActivityLinkFaceBookBinding((RelativeLayout) rootView, closeWrapper, faceIcon,
                    tvCross, tvInfo, tvTitle, tvLinkFacebook);
        }
        // Only reached through a break, so id is the first view in lookup order that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
