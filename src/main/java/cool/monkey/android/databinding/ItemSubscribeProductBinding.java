/*
 * Binds a view tree whose root is a FrameLayout containing two LinearLayouts, two plain Views and
 * six TextViews. inflate creates the tree from its layout resource and passes it to bind. bind
 * fetches the ten children in a fixed order and builds the binding only when all are present. The
 * first absent child cuts the sequence short and is reported by resource name in a
 * NullPointerException, so callers get either every field non-null or no binding at all.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class ItemSubscribeProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final View tvLine;

    @NonNull
    public final TextView tvSave;

    /**
     * Private; bind is the only caller and passes views it has already checked for null, keeping
     * every public field non-null.
     */
    private ItemSubscribeProductBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
            @NonNull View divider, @NonNull TextView titleText, @NonNull TextView priceText,
            @NonNull TextView discountText, @NonNull TextView badgeText,
            @NonNull TextView tvPrice,
            @NonNull View tvLine,
            @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.badgeText = badgeText;
        this.tvPrice = tvPrice;
        this.tvLine = tvLine;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscribeProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only contributes layout parameters; the
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558885, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscribeProductBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view being sought,
        // and the code after the block reads that value.
        missingId: {
            id = 2131363300;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = 2131363304;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = 2131364421;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131364452;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364507;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131364510;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = 2131364568;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // These last three lookups take their ids from R.id constants instead of numeric
            // literals; bind treats them exactly like the earlier ones.
            id = R.id.subscribe_product_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.subscribe_product_line;
            View tvLine = ViewBindings.findChildViewById(rootView, id);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.subscribe_product_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // The argument order matches the constructor's parameter list; the root cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new ItemSubscribeProductBinding((FrameLayout) rootView, leftLayout, rightLayout,
                    divider, titleText, priceText, discountText, badgeText,
                    tvPrice,
                    tvLine,
                    tvSave);
        }
        // Reached only through a break, so id holds the first child not found. For example, if
        // leftLayout through divider were found but titleText is absent, the message names
        // titleText's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
