/*
 * Connects a NewFriendActivity to its layout by looking up fourteen views, checking each against
 * the type its field expects and storing it on the activity. Only the keep-swiping text view gets
 * a click listener, which calls onSwipingClicked. unbind nulls those fields, detaches that
 * listener and forgets the activity. A second call to unbind throws.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;

public class NewFriendActivity_ViewBinding implements Unbinder {
    private NewFriendActivity target;
    /**
     * The only view with a listener. It is kept so unbind can detach that listener after the
     * activity's field has been nulled.
     */
    private View keepSwipingView;

    @UiThread
    public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
        this.target = target;
        target.mRootView = Utils.findRequiredViewAsType(source, 2131363591, "field 'mRootView'", RelativeLayout.class);
        target.mGalleryView = Utils.findRequiredViewAsType(source, 2131363421, "field 'mGalleryView'", ProfileGalleryView.class);
        // Bound as a ViewStub. Once the stub is inflated it leaves the view hierarchy, yet this
        // field still refers to the stub rather than to the inflated view.
        target.mVSHandyMsgView = Utils.findRequiredViewAsType(source, 2131364463, "field 'mVSHandyMsgView'", ViewStub.class);
        target.mNewFriendLottie = Utils.findRequiredViewAsType(source, 2131363078, "field 'mNewFriendLottie'", LottieAnimationView.class);
        target.mNewEditTextView = Utils.findRequiredViewAsType(source, 2131362253, "field 'mNewEditTextView'", EditText.class);
        target.mNewFriendTitleAllView = Utils.findRequiredViewAsType(source, 2131362942, "field 'mNewFriendTitleAllView'", LinearLayout.class);
        target.mMatchUserInfoAllView = Utils.findRequiredViewAsType(source, 2131362926, "field 'mMatchUserInfoAllView'", LinearLayout.class);
        target.mInputAllView = Utils.findRequiredViewAsType(source, 2131362900, "field 'mInputAllView'", LinearLayout.class);
        target.mMatchUserInfoView = Utils.findRequiredViewAsType(source, 2131364112, "field 'mMatchUserInfoView'", TextView.class);
        target.mChatMessageInputView = Utils.findRequiredViewAsType(source, 2131362830, "field 'mChatMessageInputView'", LinearLayout.class);
        // A missing id or wrong view type in any of these lookups throws IllegalStateException
        // naming the quoted field. Binding stops at that point, and fields assigned earlier stay
        // set.
        View view = Utils.findRequiredView(source, 2131364072, "field 'mKeepSwipingView' and method 'onSwipingClicked'");
        target.mKeepSwipingView = Utils.castView(view, 2131364072, "field 'mKeepSwipingView'", TextView.class);
        this.keepSwipingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // onSwipingClicked takes no argument, so the clicked view is not passed along.
                // Repeat taps within one frame are dropped by the debouncing listener.
                target.onSwipingClicked();
            }
        });
        target.mLikeTypeView = Utils.findRequiredViewAsType(source, 2131362647, "field 'mLikeTypeView'", ImageView.class);
        target.mCoverView = Utils.findRequiredViewAsType(source, 2131363929, "field 'mCoverView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, 2131364013, "field 'mEmptyView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewFriendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns a repeated unbind into the IllegalStateException above,
        // instead of a NullPointerException on keepSwipingView.
        this.target = null;
        target.mRootView = null;
        target.mGalleryView = null;
        target.mVSHandyMsgView = null;
        target.mNewFriendLottie = null;
        target.mNewEditTextView = null;
        target.mNewFriendTitleAllView = null;
        target.mMatchUserInfoAllView = null;
        target.mInputAllView = null;
        target.mMatchUserInfoView = null;
        target.mChatMessageInputView = null;
        target.mKeepSwipingView = null;
        target.mLikeTypeView = null;
        target.mCoverView = null;
        target.mEmptyView = null;
        this.keepSwipingView.setOnClickListener(null);
        this.keepSwipingView = null;
    }
}
