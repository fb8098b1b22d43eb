/*
 * Implements ViewBinding for a LinearLayout-rooted header layout; getRoot returns the view held in
 * the rootView field.
 */
package cool.monkey.android.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FollowMomentHeadBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
