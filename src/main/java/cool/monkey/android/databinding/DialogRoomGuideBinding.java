/*
 * Wraps a LinearLayout as a view binding: bind casts the given view and stores it, and getRoot
 * returns it.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRoomGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DialogRoomGuideBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRoomGuideBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException naming rootView on null; a view that is not a LinearLayout
        // fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogRoomGuideBinding((LinearLayout) rootView);
    }
}
