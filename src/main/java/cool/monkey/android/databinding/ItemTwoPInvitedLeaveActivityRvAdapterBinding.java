/*
 * Binds a view tree whose root is a LinearLayout containing a CardView, a CircleImageView and a
 * TextView. Callers inflate the layout themselves and pass the view to bind. bind finds the three
 * children in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTwoPInvitedLeaveActivityRvAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * Private; bind supplies views it has already checked, so none of the fields can be null.
     */
    private ItemTwoPInvitedLeaveActivityRvAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardView, @NonNull CircleImageView avatarImage,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTwoPInvitedLeaveActivityRvAdapterBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // If cardView is found but avatarImage is not, the break leaves id at avatarImage's value,
        // and nameText is never looked up.
        missingId: {
            id = 2131362447;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362858;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131364635;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a LinearLayout.
            return new ItemTwoPInvitedLeaveActivityRvAdapterBinding((LinearLayout) rootView,
                    cardView, avatarImage, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
