/*
 * Once started, rewrites its text every second with the time elapsed since start(), formatted by
 * TimeUtil; stop() halts updates and leaves the last text shown.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanrario.datawarehouse.util.TimeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopWatchView extends AppCompatTextView {
    private static final Logger logger = LoggerFactory.getLogger(StopWatchView.class);

    private Handler handler;
    private Runnable tickRunnable;

    private long startTime;

    public interface UpdateListener {
    }

    private void setDisplayText(String text, long startSeconds) {

        setText(text);
    }

    public StopWatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initTicker();
    }

    private void initTicker() {
        // Uses the looper of the constructing thread, so ticks and text updates run on that
        // thread.
        handler = new Handler();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                tick();
            }
        };
    }

    private void tick() {
        if (handler == null) {
            return;
        }

        // Removing any queued tick first keeps a single chain running even when start() is called
        // while it is already running.
        handler.removeCallbacks(tickRunnable);

        long startSeconds = TimeUtil.getCurrentTimeSeconds() - startTime;
        // The next tick is queued before the text is set, one second after this one.
        handler.postDelayed(tickRunnable, 1000);
        setDisplayText(TimeUtil.getStopWatchTimeString(TimeUtil.getCurrentTimeSeconds() - startTime), startSeconds);
    }

    public void start() {

        startTime = TimeUtil.getCurrentTimeSeconds();
        tick();
    }

    public void setUpdateListener(UpdateListener updateListener) {
    }

    public void stop() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(tickRunnable);
    }

    public long getStartSecond(){
        // Computed from the current time, so the value keeps growing after stop() until start()
        // resets startTime.
        return TimeUtil.getCurrentTimeSeconds() - startTime;
    }
}
