/*
 * Wraps a ConstraintLayout as a view binding: bind casts the given view and stores it, and getRoot
 * hands that same view back.
 */
package cool.monkey.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityVideoCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityVideoCallBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException naming rootView; a view that is not a
        // ConstraintLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityVideoCallBinding((ConstraintLayout) rootView);
    }
}
