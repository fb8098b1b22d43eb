/*
 * Shows three dots and cycles a single active dot through them while the window is visible.
 * startLoading resets the dots and posts message 3 to LoadingHandler. Each handled message clears
 * the previous dot, lights the one for its step, and reposts the next step after 500 ms, so the
 * lit dot runs imageView2, imageView3, imageView, then a blank phase before repeating. stopLoading
 * posts message 5, which performs one last update and then drops any queued steps.
 */
package cool.monkey.android.module.carddiscover.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.databinding.ViewSwipeLoadingBinding;

public class SwipeLoadingView extends LinearLayout {

    /**
     * Index of the dot to light next. It counts down 2, 1, 0, then wraps to 3, which lights no
     * dot.
     */
    private int step;
    private LoadingHandler handler;
    private ViewSwipeLoadingBinding binding;
    /**
     * The dot lit most recently, switched back to inactive at the start of each message.
     */
    private ImageView currentImage;


    public SwipeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater service = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = service.inflate(R.layout.view_swipe_loading, this, true);
        binding = ViewSwipeLoadingBinding.bind(v);
    }

    public void setDotImage(ImageView imageView, int type) {
        // Type 0 shows the active dot; any other value shows the inactive one.
        if (type == 0) {
            imageView.setImageResource(R.drawable.ic_point_white_active);
        } else {
            imageView.setImageResource(R.drawable.ic_point_white_inactive);
        }
    }

    public void startLoading() {
        setDotImage(binding.imageView, 1);
        setDotImage(binding.imageView3, 1);
        setDotImage(binding.imageView2, 1);
        currentImage = binding.imageView2;
        if (handler == null) handler = new LoadingHandler();
        // Pending steps are dropped first, so repeated starts never run two cycles at once.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(3);
    }

    public void stopLoading() {
        // Does nothing if loading was never started.
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Ties the cycle to window visibility, restarting it from the blank phase each time the
        // window becomes visible.
        if (visibility != View.VISIBLE) {
            stopLoading();
        } else {
            startLoading();
        }
    }

    // Moves the highlighted dot every 500 ms; message 5 stops the cycle.
    @NBSInstrumented
    class LoadingHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler;

        LoadingHandler() {
            super();
            nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(msg);
            // Message 5 leaves step unchanged, so a stop still applies the step that was already
            // queued. For example, stopping while step 1 is pending lights imageView3 and freezes
            // there.
            if (msg.what != 5) {
                step = msg.what;
            }

            if (currentImage != null) setDotImage(currentImage, 1);
            switch (step) {
                case 0:
                    setDotImage(binding.imageView, 0);
                    currentImage = binding.imageView;
                    break;
                case 1:
                    setDotImage(binding.imageView3, 0);
                    currentImage = binding.imageView3;
                    break;
                case 2:
                    setDotImage(binding.imageView2, 0);
                    currentImage = binding.imageView2;
                    break;
                default:
                    break;
            }

            step--;
            // After index 0, the cycle wraps to 3, the phase with no dot lit.
            if (step == -1) step = 3;


            // A stop clears the queue after its final update; any other message schedules the next
            // step 500 ms later.
            if (msg.what == 5 && handler != null)
                handler.removeCallbacksAndMessages(null);
            else if (handler != null)
                handler.sendEmptyMessageDelayed(step, 500);

            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

}
