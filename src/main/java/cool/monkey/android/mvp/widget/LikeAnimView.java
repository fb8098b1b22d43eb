/*
 * A FrameLayout with six bound image layers that keeps its running animations in a set so they can
 * be cancelled together, and it does so on its own when detached from its window.
 */
package cool.monkey.android.mvp.widget;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.ArraySet;

import butterknife.BindView;

public class LikeAnimView extends FrameLayout {

    @BindView(2131362645) ImageView mBlackBg;
    @BindView(2131362650) ImageView mYellowBg;
    @BindView(2131362648) ImageView mVioletBg;
    @BindView(2131362649) ImageView mWhiteBg;
    @BindView(2131362644) ImageView mBananaImage;
    @BindView(2131362646) ImageView mOpenBanana;

    private ArraySet<Animation> animations;
    private Animation.AnimationListener animationListener;

    /**
     * Cancels each animation in the set and then drops the set; when there is no set, nothing
     * happens, so repeat calls do nothing.
     */
    public void cancelAnimations() {
        if (animations != null) {
            for (Animation animation : animations) {
                animation.cancel();
            }
            animations = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }


    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    protected LikeAnimView() {
        super(null);
    }
}
