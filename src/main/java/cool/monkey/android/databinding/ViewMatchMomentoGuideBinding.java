/*
 * Binds a guide panel's view tree into typed references. bind finds six required children by
 * resource ID in a fixed order, then passes them with the root, cast to FrameLayout, to a private
 * constructor that only stores them. The running id records which lookup is in progress, so a null
 * result is reported by resource name through a NullPointerException.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class ViewMatchMomentoGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView guideTitle;
    @NonNull
    public final ImageView guideImage;
    @NonNull
    public final TextView guideDescription;

    @NonNull
    public final ImageView coinTipCloseButton;

    @NonNull
    public final TextView profileButton;

    @NonNull
    public final TextView coinTipText;

    /**
     * The constructor is private, so bind is the only way in, and every field it fills has already
     * passed a null check.
     */
    private ViewMatchMomentoGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView guideTitle,
            @NonNull ImageView guideImage, @NonNull TextView guideDescription,
            @NonNull ImageView coinTipCloseButton,
            @NonNull TextView profileButton,
            @NonNull TextView coinTipText) {
        this.rootView = rootView;
        this.guideTitle = guideTitle;
        this.guideImage = guideImage;
        this.guideDescription = guideDescription;
        this.coinTipCloseButton = coinTipCloseButton;
        this.profileButton = profileButton;
        this.coinTipText = coinTipText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMatchMomentoGuideBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and lands on the throw with the id of the
        // failed lookup.
        missingId: {
            id = 2131362410;
            TextView guideTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362410);
            if (guideTitle != null) {
                id = 2131363006;
                ImageView guideImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363006);
                if (guideImage != null) {
                    id = 2131364451;
                    TextView guideDescription = (TextView) ViewBindings.findChildViewById(rootView, 2131364451);
                    if (guideDescription != null) {
                        id = R.id.momento_coin_tip_close;
                        ImageView coinTipCloseButton = ViewBindings.findChildViewById(rootView, id);
                        // The last three lookups use flat guard clauses instead of nesting. Both
                        // forms exit through the same labeled break.
                        if (coinTipCloseButton == null) {
                            break missingId;
                        }

                        id = R.id.momento_profile_button;
                        TextView profileButton = ViewBindings.findChildViewById(rootView, id);
                        if (profileButton == null) {
                            break missingId;
                        }

                        id = R.id.momento_coin_tip_text;
                        TextView coinTipText = ViewBindings.findChildViewById(rootView, id);
                        if (coinTipText == null) {
                            break missingId;
                        }

                        // The root cast runs last, after all six children are found. A root that
                        // is not a FrameLayout throws ClassCastException rather than the
                        // missing-view error.
                        return new ViewMatchMomentoGuideBinding((FrameLayout) rootView, guideTitle, guideImage, guideDescription,
                                coinTipCloseButton,
                                profileButton,
                                coinTipText);
                    }
                }
            }
            // Reached only when one of the first three nested lookups returned null.
            break missingId;
        }
        // Example: with no guide image, id is 2131363006 here, and its resource name ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
