/*
 * Binds the views of the activity_monkey_famous layout to typed final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each of the twenty-four
 * required children by resource id and builds the binding only if every one is found; otherwise it
 * throws, naming the first missing id. The root must be a RelativeLayout, because bind casts it
 * and getRoot returns it under that type. A binding only holds references into the hierarchy it
 * was given and keeps no other state.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.MonkeyFamousMatchTipsView;
import cool.monkey.android.mvp.widget.MonkeyFamousSlideGroup;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * for the life of the binding.
 */
public final class ActivityMonkeyFamousBinding implements ViewBinding {
    /**
     * The root of the bound hierarchy, exposed through getRoot. Its type is fixed by the cast in
     * bind, so a layout whose root is another view type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final LinearLayout centerContainer;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final TextView countText;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LinearLayout leftContainer;

    /**
     * Declared as an app widget type while the lookup is generic, so a view with this id but a
     * different class throws ClassCastException on assignment in bind rather than reaching the
     * null check.
     */
    @NonNull
    public final MonkeyFamousMatchTipsView matchTipsView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout tipsContainer;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LottieAnimationView secondAnimationView;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final MonkeyFamousSlideGroup slideGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityMonkeyFamousBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton, @NonNull CircleImageView avatarImage,
            @NonNull LinearLayout bottomContainer, @NonNull LinearLayout centerContainer,
            @NonNull RelativeLayout contentContainer, @NonNull TextView countText,
            @NonNull FrameLayout overlayContainer, @NonNull LinearLayout footerContainer,
            @NonNull LinearLayout leftContainer, @NonNull MonkeyFamousMatchTipsView matchTipsView,
            @NonNull TextView nameText, @NonNull RelativeLayout topContainer,
            @NonNull LottieAnimationView animationView, @NonNull LinearLayout tipsContainer,
            @NonNull LinearLayout actionContainer, @NonNull ImageView firstImage,
            @NonNull LottieAnimationView secondAnimationView,
            @NonNull LinearLayout rightContainer, @NonNull TextView statusText,
            @NonNull MonkeyFamousSlideGroup slideGroup, @NonNull TextView titleText,
            @NonNull TextView ageText, @NonNull ImageView secondImage,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.avatarImage = avatarImage;
        this.bottomContainer = bottomContainer;
        this.centerContainer = centerContainer;
        this.contentContainer = contentContainer;
        this.countText = countText;
        this.overlayContainer = overlayContainer;
        this.footerContainer = footerContainer;
        this.leftContainer = leftContainer;
        this.matchTipsView = matchTipsView;
        this.nameText = nameText;
        this.topContainer = topContainer;
        this.animationView = animationView;
        this.tipsContainer = tipsContainer;
        this.actionContainer = actionContainer;
        this.firstImage = firstImage;
        this.secondAnimationView = secondAnimationView;
        this.rightContainer = rightContainer;
        this.statusText = statusText;
        this.slideGroup = slideGroup;
        this.titleText = titleText;
        this.ageText = ageText;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
    }

    /**
     * The covariant return type lets callers use RelativeLayout members without a cast; it is the
     * same object that was passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no LayoutParams are generated for the root, so the root element's
     * layout_ attributes are not applied until it is added to a container.
     */
    @NonNull
    public static ActivityMonkeyFamousBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false, since attaching calls addView on
     * it directly.
     */
    @NonNull
    public static ActivityMonkeyFamousBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout's own root rather than the
        // parent; a non-null parent here only supplies LayoutParams, and attaching is done below
        // by hand.
        View root = inflater.inflate(R.layout.activity_monkey_famous, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws, never null or a partly filled binding, so it can be
     * applied to any view that already holds this layout.
     */
    @NonNull
    public static ActivityMonkeyFamousBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // Each step sets id before searching and breaks out on null, so reaching the return means
        // all twenty-four views were found. Lookups run in ascending id order, so only the first
        // gap in that order is reported: if avatarImage and nameText are both absent, the block
        // exits at avatarImage, id keeps that view's id, and nameText is never searched.
        missingId: {
            id = 2131362400;
            // findChildViewById searches the root's children and not the root itself, so a
            // required view must sit below the root.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131362544;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362909;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363087;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363239;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = 2131363266;
            LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
            if (centerContainer == null) {
                break missingId;
            }

            id = 2131363272;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = 2131363381;
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = 2131363382;
            LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipsContainer == null) {
                break missingId;
            }

            id = 2131363481;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = 2131363512;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131363514;
            LottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (secondAnimationView == null) {
                break missingId;
            }

            id = 2131363540;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131363754;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = 2131363755;
            MonkeyFamousSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
            if (slideGroup == null) {
                break missingId;
            }

            id = 2131363756;
            MonkeyFamousMatchTipsView matchTipsView = ViewBindings.findChildViewById(rootView, id);
            if (matchTipsView == null) {
                break missingId;
            }

            id = 2131364027;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = 2131364030;
            RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = 2131364095;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364372;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364453;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131364599;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364628;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = 2131364906;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a non-RelativeLayout root raises
            // ClassCastException instead of the missing-view exception.
            return new ActivityMonkeyFamousBinding((RelativeLayout) rootView, backButton,
                    avatarImage, bottomContainer, centerContainer, contentContainer, countText,
                    overlayContainer, footerContainer, leftContainer, matchTipsView, nameText,
                    topContainer, animationView, tipsContainer, actionContainer, firstImage,
                    secondAnimationView, rightContainer, statusText, slideGroup, titleText, ageText,
                    secondImage, recyclerView);
        }
        // Only a break reaches this line, so id still holds the failed lookup's id.
        // getResourceName turns it into a package:type/entry name and throws
        // Resources.NotFoundException if these resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing eagerly at bind time means a missing view surfaces when the binding is created,
        // not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
