/*
 * Implements ViewBinding for a layout rooted in a ScrollView; getRoot returns the stored rootView
 * field.
 */
package cool.monkey.android.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSendMessageBinding implements ViewBinding {
    @NonNull
    private ScrollView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
