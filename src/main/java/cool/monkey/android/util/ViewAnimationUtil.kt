/*
 * Runs property animations on views (fade, slide in or out, slide with fade, and slide from the
 * bottom) and keeps a shared set of view ids that are mid-animation. Most entry points return at
 * once when the id is already in the set; forceSlideOut and slideInAndFade on a MatchInfoView are
 * the exceptions. Otherwise the id is added, and the animator's listener removes it on cancel or
 * end. For MatchInfoView, the combined slide-and-fade sets are kept in the view's tag so a later
 * slideInAndFade can cancel a running one.
 */
package cool.monkey.android.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import cool.monkey.android.mvp.video.view.MatchInfoView

@StabilityInferred(parameters = 0)
object ViewAnimationUtil {

    // 全局防抖：记录正在动画的 View ID
    private val animatingViewIds = LinkedHashSet<Int>()

    /**
     * Returns the live set itself, so callers can read or change which ids count as busy.
     */
    fun getAnimatingViewIds() : LinkedHashSet<Int> {
        return animatingViewIds
    }
    // 透明度动画（淡入/淡出）
    fun fadeAlpha(view: View, duration: Long, from: Float, to: Float, hideOnEnd: Boolean) {
        if (animatingViewIds.contains(view.id)) {
            return // 正在执行动画，直接拦截
        }

        // A fade-out of a view that is already GONE is skipped, so it is not shown again just to
        // fade away.
        if(hideOnEnd && view.visibility == View.GONE){
            return
        }

        // 标记动画开始
        animatingViewIds.add(view.id)

        // Set before animating so that a fade-in starting from GONE or INVISIBLE can actually be
        // seen.
        view.visibility = View.VISIBLE
        val anim = ObjectAnimator.ofFloat(view, "alpha", from, to)
        anim.duration = duration

        // 动画结束移除标记
        anim.addListener(FadeOutListener(view = view, hideOnEnd = hideOnEnd))
        anim.start()
    }

    /**
     * Clears the busy mark on cancel or end, and hides the view on end only when hideOnEnd is set.
     * Since Animator.cancel is followed by onAnimationEnd, a cancelled fade-out still hides the
     * view.
     */
    class FadeOutListener(val view: View?, val hideOnEnd: Boolean): AnimatorListenerAdapter() {

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.run {
                animatingViewIds.remove(view.id)
                if (hideOnEnd) {
                    view.visibility = View.GONE
                }
            }
        }
    }

    // 位移动画（滑入）
    fun slideIn(view: View, duration: Long, fromOffset: Float) {
        if (animatingViewIds.contains(view.id)) {
            return // 正在执行动画，直接拦截
        }

        // 标记动画开始
        animatingViewIds.add(view.id)

        view.visibility = View.VISIBLE
        // Moves back to the layout position: fromOffset 200f starts 200 px below and ends at
        // translationY 0.
        val anim = ObjectAnimator.ofFloat(view, "translationY", fromOffset, 0f)
        anim.duration = duration

        anim.addListener(SlideUpListener(view = view))
        anim.start()
    }

    class SlideUpListener(val view: View?): AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }
        }
    }

    // 位移 + 淡出
    fun slideOutAndFade(view: View, duration: Long, toOffset: Float) {
        if (animatingViewIds.contains(view.id)) {
            return // 正在执行动画，直接拦截
        }

        // 标记动画开始
        animatingViewIds.add(view.id)

        // 1. 位移动画：从 0 → toOffset
        val slideOutAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, toOffset)

        // 2. 透明度动画：从 1 → 0
        val fadeOutAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

        // 3. 组合动画（同时执行）
        val animatorSet = AnimatorSet().apply {
            this.duration = duration // 所有动画同时执行
            play(slideOutAnim).with(fadeOutAnim)
            addListener(FadeSlideOutSetListener(view = view))
        }

        // 4. 启动动画
        animatorSet.start()

        // Stored after start so that slideInAndFade can find and cancel this set if the view must
        // come back before it ends.
        if (view is MatchInfoView) {
            view.tag = animatorSet
        }
    }

    /**
     * Both paths clear the id and the MatchInfoView tag. Because cancel is followed by
     * onAnimationEnd, a cancelled slide-out still ends with the view GONE.
     */
    class FadeSlideOutSetListener(val view: View?): AnimatorListenerAdapter() {

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }

            if (view is MatchInfoView) {
                view.tag = null
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.run {
                view.visibility = View.GONE // 动画结束后隐藏
                animatingViewIds.remove(view.id)
            }

            if (view is MatchInfoView) {
                view.tag = null
            }
        }
    }


    // 位移动画（滑出，不拦截正在执行的动画）
    fun forceSlideOut(view: View, duration: Long, toOffset: Float) {
        // 标记动画开始
        animatingViewIds.add(view.id)
        // Unlike the other entry points, this does not check the set, so it can run alongside an
        // animation already on the view. Whichever listener finishes first clears the shared mark.
        val anim = ObjectAnimator.ofFloat(view, "translationY", 0f, toOffset)
        anim.duration = duration

        anim.addListener(SlideOutListener(view = view))
        anim.start()
    }
    /**
     * Ends like FadeSlideOutSetListener but without tag handling. The view becomes GONE on end,
     * and after a cancel too, since end follows cancel.
     */
    class SlideOutListener(val view: View?): AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.run {
                view.visibility = View.GONE
                animatingViewIds.remove(view.id)
            }
        }
    }

    // 位移 + 淡入
    fun slideInAndFade(view: View, duration: Long, fromOffset: Float) {
        // A busy MatchInfoView is not rejected. Any running set kept in its tag, from
        // slideOutAndFade or an earlier slideInAndFade, is cancelled so this entry replaces it.
        if (animatingViewIds.contains(view.id)) {
            if (view !is MatchInfoView) {
                return // 正在执行动画，直接拦截
            }

            // 取消上一次尚未结束的组合动画
            view.tag?.let {
                if (it is AnimatorSet && it.isRunning) {
                    // cancel runs the old listener's cancel and end callbacks right away. These
                    // remove the id, clear the tag and, for a slide-out, set GONE. The id and
                    // VISIBLE are applied after this so they are not undone.
                    it.cancel()
                }
            }
        }

        // 标记动画开始
        animatingViewIds.add(view.id)
        view.visibility = View.VISIBLE
        // 1. 位移动画：从 fromOffset → 0
        val slideInAnim = ObjectAnimator.ofFloat(view, "translationY", fromOffset, 0f)

        // 2. 透明度动画：从 0 → 1
        val fadeInAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

        // 3. 组合动画（同时执行）
        val animatorSet = AnimatorSet().apply {
            this.duration = duration // 所有动画同时执行
            play(slideInAnim).with(fadeInAnim)
            addListener(FadeSlideInSetListener(view = view))
        }

        // 4. 启动动画
        animatorSet.start()

        if (view is MatchInfoView) {
            view.tag = animatorSet
        }
    }

    /**
     * Clears the mark and tag but leaves visibility alone, so the view stays VISIBLE whether the
     * set ends or is cancelled.
     */
    class FadeSlideInSetListener(val view: View?): AnimatorListenerAdapter() {

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }

            if (view is MatchInfoView) {
                view.tag = null
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }

            if (view is MatchInfoView) {
                view.tag = null
            }
        }
    }


    // 从底部弹出 或 底部消失
    fun slideFromBottom(view: View, duration: Long, upToRaise: Boolean) {
        if (animatingViewIds.contains(view.id)) {
            return // 正在执行动画，直接拦截
        }

        // 标记动画开始
        animatingViewIds.add(view.id)

        view.visibility = View.VISIBLE

        // Same fixed translationY offset both ways: upToRaise true moves from 1000f to 0f, and
        // false moves from 0f to 1000f.
        val anim = if (upToRaise) {
            ObjectAnimator.ofFloat(view, "translationY", 1000f, 0f)
        } else {
            ObjectAnimator.ofFloat(view, "translationY", 0f, 1000f)
        }

        anim.duration = duration

        anim.addListener(SlideBottomListener(view = view))
        anim.start()
    }

    /**
     * Never hides the view, so after a downward slide it stays VISIBLE at translationY 1000f.
     */
    class SlideBottomListener(val view: View?) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view?.run {
                animatingViewIds.remove(view.id)
            }
        }
    }


}
