/*
 * Binds the views of the activity_new_friend layout to typed final fields. The inflate overloads
 * inflate the layout and pass its root to bind, which checks thirteen children by resource id in
 * ascending order. The fourteenth field, contentContainer, is the root itself rather than a
 * looked-up child. Any missing child aborts binding with an exception naming its id, and a root
 * that is not a RelativeLayout fails on the cast.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;

public final class ActivityNewFriendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind assigns the root here instead of searching, so this field and
     * getRoot() return the same view.
     */
    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final ProfileGalleryView galleryContainer;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout fourthContainer;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final LinearLayout thirdContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout firstContainer;

    /**
     * Holds the stub as it was at bind time. After ViewStub.inflate() the stub is removed from the
     * hierarchy and this field still points to the detached stub, so the inflated view has to be
     * taken from inflate()'s return value.
     */
    @NonNull
    public final ViewStub stub;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Reached only from bind once all thirteen lookups have succeeded.
     */
    private ActivityNewFriendBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentContainer, @NonNull ProfileGalleryView galleryContainer,
            @NonNull TextView actionText, @NonNull LinearLayout fourthContainer,
            @NonNull TextView hintText, @NonNull EditText inputEdit,
            @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull LinearLayout firstContainer, @NonNull ViewStub stub,
            @NonNull TextView subtitleText, @NonNull LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.galleryContainer = galleryContainer;
        this.actionText = actionText;
        this.fourthContainer = fourthContainer;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.firstContainer = firstContainer;
        this.stub = stub;
        this.subtitleText = subtitleText;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout's own root; any parent only supplies
        // LayoutParams here.
        View root = inflater.inflate(R.layout.activity_new_friend, parent, false);
        // Needs a non-null parent whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewFriendBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        // Same break-on-null pattern as the other bindings: the first failed lookup in ascending
        // id order is the one reported, and later ids are never searched.
        missingId: {
            id = 2131362640;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = 2131363058;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363263;
            LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = 2131363337;
            LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }

            id = 2131363363;
            LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }

            id = 2131363377;
            LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
            if (fourthContainer == null) {
                break missingId;
            }

            id = 2131363523;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = 2131363896;
            ProfileGalleryView galleryContainer = ViewBindings.findChildViewById(rootView, id);
            if (galleryContainer == null) {
                break missingId;
            }

            // This cast sits in the middle of the block, so a root that is not a RelativeLayout
            // throws ClassCastException after the first eight lookups pass, before titleText and
            // later views are checked.
            RelativeLayout contentContainer = (RelativeLayout) rootView;

            id = 2131364406;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364498;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364557;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131364591;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131364953;
            // Binding has to happen before the stub is inflated. Once inflated, the stub is no
            // longer in the hierarchy, this lookup returns null, and bind throws for the stub's
            // id.
            ViewStub stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            // The second cast of the same root cannot fail at this point, since the one above has
            // already succeeded.
            return new ActivityNewFriendBinding((RelativeLayout) rootView, contentContainer,
                    galleryContainer, actionText, fourthContainer, hintText, inputEdit,
                    secondContainer, thirdContainer, titleText, iconImage, firstContainer, stub,
                    subtitleText, loadingAnimation);
        }
        // Only a break gets here, so id names the lookup that returned null; getResourceName
        // throws Resources.NotFoundException for an id these resources don't contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
