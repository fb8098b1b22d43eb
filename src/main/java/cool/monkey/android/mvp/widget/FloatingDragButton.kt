/*
 * An image button that can be dragged anywhere on screen and snaps to the nearer side edge when
 * released. The screen size is read once at construction, and the insets listener captures the
 * system gesture insets; together they bound the drag. onTouchEvent moves the view by the raw
 * delta since the last event. It treats a release within touch slop of the down point as a click,
 * and otherwise animates x to an edge through snapToEdge. Every touch event is consumed.
 */
package cool.monkey.android.mvp.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

class FloatingDragButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var screenWidth = 0
    private var screenHeight = 0
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * A down-to-up movement shorter than this many pixels on both axes counts as a tap, not a
     * drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0F
    private var downRawY = 0F

    /**
     * Both insets stay 0 until the first insets dispatch, so a drag before then can reach the very
     * top and bottom of the screen.
     */
    private var topInset = 0 //顶部的
    private var bottomInset = 0 //底部的

    init {
        //获取屏幕宽高
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        screenWidth = point.x  //获取wm的宽
        screenHeight = point.y //获取wm的高
        ViewCompat.setOnApplyWindowInsetsListener(
            this
        ) { _: View?, insets ->
            topInset = insets.systemGestureInsets.top;
            bottomInset = insets.systemGestureInsets.bottom;
            insets
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // The deltas use raw screen coordinates from the previous event, so moving the
                // view does not feed back into the measurement.
                val dx = event.rawX - lastRawX
                val dy = event.rawY - lastRawY
                val newX = x + dx
                val newY = y + dy
                // For example, with screenWidth 1080 and width 150, x is clamped to 0..930; y is
                // kept between topInset and screenHeight - height - bottomInset.
                x = Math.max(0f, Math.min(newX, (screenWidth - width).toFloat()))
                y = Math.max(
                    topInset.toFloat(),
                    Math.min(newY, (screenHeight - height - bottomInset).toFloat())
                )
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            // For example, with a slop of 8, a release 5px across and 3px down clicks and leaves
            // the button in place, while any larger move snaps it to an edge.
            MotionEvent.ACTION_UP -> if (Math.abs((event.rawX) - downRawX) < touchSlop && Math.abs(
                    (event.rawY) - downRawY
                ) < touchSlop
            ) performClick()
            else snapToEdge() //处理拖动停靠边缘的逻辑
            // A cancelled gesture never clicks; it only snaps.
            MotionEvent.ACTION_CANCEL -> snapToEdge()
            else -> {}
        }
        return true
    }

    //处理拖动停靠边缘的逻辑
    private fun snapToEdge() {
        // width / 2 is integer division. With x 700 and width 150, centerX is 775, which is past
        // 540 on a 1080 screen, so the button snaps to 930.
        val centerX = x + width / 2
        val startX: Float = x
        val endX: Float = if (centerX < screenWidth / 2) 0f else (screenWidth - width).toFloat()
        val animator: ValueAnimator = ValueAnimator.ofFloat(startX, endX)
        animator.setDuration(300)
        // Only x is animated; y stays where the drag left it.
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.getAnimatedValue() as Float
            x = value
        }
        animator.start()
    }
}
