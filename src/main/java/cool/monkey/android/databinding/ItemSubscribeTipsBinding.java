/*
 * Returns a TextView root from getRoot and declares nothing else: no child views, inflate or bind.
 */
package cool.monkey.android.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSubscribeTipsBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
