/*
 * Binds a layout that is a single TextView, which serves as both the root and messageText, so bind
 * does no child lookups. inflate creates the view from its layout resource and passes it to bind.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemRoomChatWarningMessageLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView messageText;

    private ItemRoomChatWarningMessageLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomChatWarningMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558879, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoomChatWarningMessageLayoutBinding bind(@NonNull View rootView) {
        // This explicit check is the only null handling here; with no id to look up, the message
        // is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // messageText and rootView are the same object; a root that is not a TextView fails here
        // with ClassCastException.
        TextView messageText = (TextView) rootView;

        return new ItemRoomChatWarningMessageLayoutBinding((TextView) rootView, messageText);
    }
}
