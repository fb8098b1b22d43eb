/*
 * Forwards each scroll position change to a listener, and reports that scrolling has stopped once
 * 200 ms pass without another change. Each change cancels any waiting message on the ScrollHandler
 * and posts a new one, so only the last change in a burst leads to onScrollStop. Detaching from
 * the window clears any waiting message.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {
    /**
     * Package-private so ScrollHandler can read it when the delayed message arrives.
     */
    ScrollStatusListener scrollListener ;

    /**
     * Made at construction, so its messages run on the looper of the thread that built the view.
     */
    private Handler handler = new ScrollHandler(this);


    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps a stop callback from firing after the view has left the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollPositionChanged(l, t, oldl, oldt);
            // Resets the wait: changes at 0, 150 and 300 ms give a single onScrollStop at about
            // 500 ms.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 200);
        }

    }

    public void setOnScrollStatusListener(ScrollStatusListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollStatusListener {


        /**
         * 滚动位置变化回调
         * @param l
         * @param t
         * @param oldl
         * @param oldt
         */
        void onScrollPositionChanged(int l, int t, int oldl, int oldt);
        /**
         * 滚动停止回调
         */
        void onScrollStop();
    }

}
