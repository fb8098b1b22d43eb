/*
 * Exposes a ConstraintLayout as the root of this view binding, with getRoot returning the stored
 * rootView field as ViewBinding requires.
 */
package cool.monkey.android.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDailyBananaBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
