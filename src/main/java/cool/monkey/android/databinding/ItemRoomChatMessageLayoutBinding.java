/*
 * Binds a view tree whose root is a LinearLayout holding a CircleImageView, two ImageViews, a
 * nested LinearLayout, two TextViews and a plain View. inflate builds the tree from its layout
 * resource and passes it to bind. bind resolves all seven children one after another and returns a
 * binding only if every lookup succeeds. The first child not found stops the sequence and is
 * named, by resource name, in a NullPointerException.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomChatMessageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View dividerView;

    /**
     * Only bind calls this, after each view has been found, so every public field is non-null for
     * the life of the binding.
     */
    private ItemRoomChatMessageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatarImage, @NonNull ImageView iconImage,
            @NonNull ImageView statusImage, @NonNull LinearLayout contentLayout,
            @NonNull TextView nameText, @NonNull TextView timeText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and, when attachToParent is true, added with addView, so
        // parent cannot be null in that case.
        View root = inflater.inflate(2131558878, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a lookup failure leaves the new view already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemRoomChatMessageLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // Lookups run in field order, and if several children are absent only the first is
        // reported. For example, when avatarImage and timeText are both missing, the message names
        // avatarImage's id, because the break happens before timeText is tried.
        missingId: {
            id = 2131362858;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362927;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363062;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = 2131363188;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364520;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364660;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131364713;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here rather than the NullPointerException below.
            return new ItemRoomChatMessageLayoutBinding((LinearLayout) rootView, avatarImage,
                    iconImage, statusImage, contentLayout, nameText, timeText, dividerView);
        }
        // getResourceName turns the numeric id still held in id into its package:type/name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
