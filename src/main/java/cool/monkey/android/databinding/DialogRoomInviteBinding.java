/*
 * Binds a dialog layout whose root is a FrameLayout and exposes its close icon, progress bar,
 * RecyclerView and empty-state text as fields. inflate builds the view tree and passes it to bind.
 * bind looks up six required children in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names its resource.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogRoomInviteBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvEmpty;

    private DialogRoomInviteBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRoomInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so with attachToParent true the parent must not
        // be null; the parent is still passed so the root gets layout params from it.
        View root = inflater.inflate(2131558619, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomInviteBinding bind(@NonNull View rootView) {
        String missingId;
        // Always holds the id being looked up, so the error names the first missing child: with
        // iv_close and iv_empty found but progress_bar absent, the chain falls through holding
        // R.id.progress_bar.
        int id = R.id.iv_close;
        // findChildViewById searches the views below rootView, not rootView itself.
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.iv_empty;
            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_empty);
            if (ivEmpty != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                if (progressBar != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.tv_empty;
                        TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
                        if (tvEmpty != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                            if (tvTitle != null) {
                                // The root is cast here, so a root that is not a FrameLayout
                                // throws ClassCastException.
                                return new DialogRoomInviteBinding((FrameLayout) rootView, ivClose, ivEmpty, progressBar, recyclerView, tvEmpty, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the error text.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
