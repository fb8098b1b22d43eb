/*
 * Wraps a FrameLayout as a view binding: bind casts the given view and stores it, and getRoot
 * returns that view.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFollowingListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentFollowingListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFollowingListBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException naming rootView on null; a view that is not a FrameLayout
        // fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentFollowingListBinding((FrameLayout) rootView);
    }
}
