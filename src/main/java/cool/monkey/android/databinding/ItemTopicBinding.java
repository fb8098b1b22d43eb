/*
 * Binds a view tree whose root is a ConstraintLayout holding a CardView, a ShapeableImageView,
 * three LinearLayouts, a RadioButton and four TextViews. inflate builds the tree from its layout
 * resource and passes it to bind. bind resolves the ten children one at a time and returns a
 * binding only if each is found. Because lookups stop at the first missing child, the
 * NullPointerException message names a single view: the earliest absent one in lookup order.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final RadioButton selectRadio;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    /**
     * Only bind constructs instances, and it does so after confirming that none of the ten child
     * views is null.
     */
    private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ShapeableImageView coverImage, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
            @NonNull RadioButton selectRadio, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView countText,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.selectRadio = selectRadio;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; attaching happens below via addView, which requires a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558887, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, the view is already added before bind runs, so a thrown
        // exception leaves it in parent.
        return bind(root);
    }

    @NonNull
    public static ItemTopicBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // The labeled block lets any failed lookup skip straight past the return to the error
        // code, with id preserved for the message.
        missingId: {
            id = 2131362434;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131363086;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131363309;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131363370;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131363371;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131363805;
            // findChildViewById returns its result typed as the receiving variable, so a view with
            // this id but of another class fails with ClassCastException rather than null.
            RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
            if (selectRadio == null) {
                break missingId;
            }

            id = 2131364655;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364656;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364658;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131364659;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root, and the ten children are passed in
            // the same order as the constructor parameters.
            return new ItemTopicBinding((ConstraintLayout) rootView, cardView, coverImage,
                    firstLayout, secondLayout, thirdLayout, selectRadio, titleText, subtitleText,
                    countText, statusText);
        }
        // For example, if cardView through selectRadio are found but titleText is not, id was last
        // set for titleText, and getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
