/*
 * Binds the layout views of a moment playback activity to that activity's fields and clears them
 * again. The constructor looks up each view by id under the given root and stores it straight into
 * the activity's fields. unbind sets those same fields to null and drops the target, so it can run
 * only once per binding.
 */
package cool.monkey.android.mvp.moment.playback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class MomentSetPlayActivity_ViewBinding implements Unbinder {
    private MomentSetPlayActivity target;

    @UiThread
    public MomentSetPlayActivity_ViewBinding(MomentSetPlayActivity momentSetPlayActivity, View view) {
        this.target = momentSetPlayActivity;
        // findRequiredView throws an exception naming the field when an id is absent from the
        // layout, so a layout that drops any of these ids breaks the constructor. The AsType
        // variants also check the view's class.
        momentSetPlayActivity.mWindowBackground = Utils.findRequiredView(view, R.id.window_background, "field 'mWindowBackground'");
        momentSetPlayActivity.mContentContainer = Utils.findRequiredViewAsType(view, R.id.content_container, "field 'mContentContainer'", ViewGroup.class);
        momentSetPlayActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        momentSetPlayActivity.mLeftFlicker = Utils.findRequiredView(view, R.id.left_flicker, "field 'mLeftFlicker'");
        momentSetPlayActivity.mLikeGuideContainer = Utils.findRequiredViewAsType(view, R.id.like_guide_container, "field 'mLikeGuideContainer'", ViewGroup.class);
        momentSetPlayActivity.mLikeGuideOverlayView = Utils.findRequiredView(view, R.id.like_guide_overlay_view, "field 'mLikeGuideOverlayView'");
        momentSetPlayActivity.mLikeGuideView = Utils.findRequiredViewAsType(view, R.id.like_guide_view, "field 'mLikeGuideView'", LottieAnimationView.class);
        momentSetPlayActivity.mLikeAnimContainer = Utils.findRequiredViewAsType(view, R.id.like_anim_container, "field 'mLikeAnimContainer'", ViewGroup.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MomentSetPlayActivity momentSetPlayActivity = this.target;
        // A second unbind call ends here, because the first call set the target to null.
        if (momentSetPlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        momentSetPlayActivity.mWindowBackground = null;
        momentSetPlayActivity.mContentContainer = null;
        momentSetPlayActivity.mViewPager = null;
        momentSetPlayActivity.mLeftFlicker = null;
        momentSetPlayActivity.mLikeGuideContainer = null;
        momentSetPlayActivity.mLikeGuideOverlayView = null;
        momentSetPlayActivity.mLikeGuideView = null;
        momentSetPlayActivity.mLikeAnimContainer = null;
    }
}
