/*
 * Shows the time left until a target timestamp, measured against AppManager's server clock and
 * formatted as hours and minutes. It switches the parent's background once an hour or less
 * remains. setTime stores the target and schedules run on the Handler given through setHandler,
 * and run redraws and reposts itself while more than a minute remains. Setting any visibility
 * other than VISIBLE cancels the pending run and drops the handler, so ticking resumes only after
 * setHandler and setTime are called again.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.util.TimeUtils;

import java.util.concurrent.TimeUnit;

@SuppressLint("AppCompatCustomView")
public class CountDownView extends TextView implements Runnable {
    public static final long CONVO_COUNT_DOWN_DURATION = TimeUnit.HOURS.toMillis(24) + TimeUtils.ONE_MINUTE_MILLIS;
    private Handler handler;
    long time;
    int uid;
    CountDownEndListener onCountDownEnd;

    public CountDownView(Context context) {
        this(context, null);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        long differ = time - AppManager.getInstance().getServerTimeMillis();

        setText(TimeUtils.formatHoursMinutes(differ));
        View parent = (View) getParent();
        if (parent != null && time - AppManager.getInstance().getServerTimeMillis() > (TimeUnit.MINUTES.toMillis(10) * 6)) {
            parent.setBackgroundResource(R.drawable.icon_video_remain_time_more_one_hour);
        } else if (parent != null) {
            parent.setBackgroundResource(R.drawable.icon_video_remain_time_less_one_hour);
        }

        if (differ > 60000L) {
            if (handler != null) {
                // The delay runs to the next whole-minute boundary of the remaining time: 125,000
                // ms left gives a 5,000 ms wait.
                handler.postDelayed(this, differ % 60000L);
            }
        }
    }

    public void setOnCountDownEnd(CountDownEndListener onCountDownEnd) {
    }

    public void setTime(long time, int uid) {
        this.uid = uid;
        // A minute is added to targets within 24 h 1 min of server time. A target 30 minutes ahead
        // is stored as 31 minutes ahead, while one 25 hours ahead is kept as is.
        this.time = time + 60000L;
        if (time - AppManager.getInstance().getServerTimeMillis() > CONVO_COUNT_DOWN_DURATION) {
            this.time = time;
        }
        // A null or non-View parent throws inside this block and is caught, so the background is
        // skipped.
        try {
            View parent = (View) getParent();
            if (time - AppManager.getInstance().getServerTimeMillis() > (TimeUnit.MINUTES.toMillis(10) * 6)) {
                parent.setBackgroundResource(R.drawable.icon_video_remain_time_more_one_hour);
            } else {
                parent.setBackgroundResource(R.drawable.icon_video_remain_time_less_one_hour);
            }
        } catch (Exception e) {
        }
        long differ = this.time - AppManager.getInstance().getServerTimeMillis();
        setText(TimeUtils.formatHoursMinutes(differ));
        if (handler != null){
            handler.removeCallbacks(this);
            handler.postDelayed(this, differ % 1000);
        }

    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            if (handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        }
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface CountDownEndListener {
    }
}
