/*
 * Lets the user swipe the container's content away. dispatchTouchEvent records where a touch
 * starts, and on move it turns on intercepting once vertical travel exceeds 5px and also exceeds
 * horizontal travel. onInterceptTouchEvent then takes the gesture from the children. onTouchEvent
 * drags the container by translationY while intercepting, and on up or cancel it runs the swipe
 * check against the distance from the start point.
 */
package cool.monkey.android.mvp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlin.math.absoluteValue

//topbar
class AppTopBarContainer(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private val logger: Logger = LoggerFactory.getLogger("AppTopBarContainer");

    private var startRawX = 0f
    private var startRawY = 0f

    /**
     * Set only during ACTION_MOVE and cleared on down, up and cancel; it drives both interception
     * and dragging.
     */
    private var intercepting = false

    // Removes the content once the vertical swipe distance exceeds 40px
    private fun checkSwipe(deltaY: Float) {
        if (deltaY > 40) {
            onSwiped()
        }
    }

    private fun onSwiped() {
        logger.debug("onSwiped()")
        removeAllViews()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A clickable child consumes the down event, so the later moves keep reaching this
        // container and can be intercepted.
        child?.isClickable = true;
        super.addView(child, index, params)
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                intercepting = false;
                startRawX = ev.getRawX();
                startRawY = ev.getRawY();
            }

            MotionEvent.ACTION_MOVE -> {
                var moved = (ev!!.rawY - startRawY).absoluteValue
                val moveX = (ev!!.rawX - startRawX).absoluteValue;
                // For example, 8px down and 3px across starts intercepting, while 8px across and
                // 6px down does not.
                if (!intercepting && moved > 5 && moved > moveX) {
                    intercepting = true
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            -> {
                // This runs before super.dispatchTouchEvent, so onTouchEvent sees intercepting as
                // false on up or cancel. translationY goes back to 0, while the swipe check still
                // measures from startRawY.
                intercepting = false;
            }

        }

        val result = super.dispatchTouchEvent(ev)

        logger.debug("dispatchTouchEvent: ev = { $ev?.action} , result = $result")
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        if (intercepting) {
            // Once intercepting, the parent is told not to intercept, so it cannot take the drag
            // away for the rest of the gesture.
            this.parent?.requestDisallowInterceptTouchEvent(true);
        }

        return intercepting
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        logger.debug("onTouchEvent: ev = {}", ev)

        // The offset follows the finger from the down point while dragging and is 0 otherwise.
        val offset = if (intercepting) {
            ev.rawY - startRawY;
        } else {
            0f;
        }
        translationY = offset

        when (ev.action) {
            MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP,
                ->
            {
                checkSwipe((ev.rawY - startRawY).absoluteValue)
            }
        }

        return intercepting;
    }
}
