/*
 * Binds a view tree whose root is a FrameLayout containing a CardView, a CircleImageView, two
 * FrameLayouts, two ImageViews and two TextViews. There is no inflate method; the caller inflates
 * the layout and hands the view to bind. bind finds the eight children in a fixed order. It
 * returns a binding holding them all, or throws a NullPointerException naming the first one
 * missing.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTwoPApplyJoinActivityRvAdapterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    /**
     * Private and reached only from bind, so every field it sets has already passed a null check.
     */
    private ItemTwoPApplyJoinActivityRvAdapterBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cardView, @NonNull CircleImageView avatarImage,
            @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView nameText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwoPApplyJoinActivityRvAdapterBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // Lookup order matters for error reporting. For example, with both leftFrame and nameText
        // absent, the sequence stops at leftFrame and nameText is never tried.
        missingId: {
            id = 2131362445;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362476;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362680;
            // leftFrame and rightFrame share the FrameLayout type with the root, but they are
            // found by their own ids beneath rootView rather than taken from the root itself.
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = 2131362688;
            FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = 2131362843;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362885;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131364268;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364457;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // This cast requires the layout root to be a FrameLayout; any other root throws
            // ClassCastException before a binding is built.
            return new ItemTwoPApplyJoinActivityRvAdapterBinding((FrameLayout) rootView, cardView,
                    avatarImage, leftFrame, rightFrame, firstIcon, secondIcon, nameText,
                    statusText);
        }
        // id still holds the value set before the lookup that returned null, and getResourceName
        // converts it to a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
