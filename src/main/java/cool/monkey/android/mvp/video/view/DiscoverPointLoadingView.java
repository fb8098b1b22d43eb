/*
 * Draws a three-dot loading indicator that steps every 500 ms while its window is visible. A
 * Runnable posted on a Handler advances a step counter, toggles the second and third dots, and
 * reposts itself. The first dot is never hidden. Window visibility changes start and stop the
 * loop, and startAnimation removes any pending frame first, so only one chain runs.
 */
package cool.monkey.android.mvp.video.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.databinding.ViewDiscoverPointLoadingBinding;
import cool.monkey.android.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverPointLoadingView extends LinearLayout {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverPointLoadingView.class);

    // 动画帧的延迟时间
    private int frameDelay = 500;
    // 当前激活点的索引
    private int dotIndex = 0;

    private ViewDiscoverPointLoadingBinding binding;
    private Handler handler = new Handler();
    /**
     * Reposts itself after every frame, so the loop ends only when stopAnimation removes it from
     * the handler.
     */
    private Runnable animationTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            updateDots(); // 更新点的状态
            handler.postDelayed(this, frameDelay); // 设置下一个动画帧
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public DiscoverPointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ViewDiscoverPointLoadingBinding.bind(inflater.inflate(R.layout.view_discover_point_loading, this, true));
    }

    /**
     * Cycles dotIndex through 1, 2, 0 starting from the initial 0. The first frame hides both
     * dots, the next shows only the third, and the next shows both, repeating every 1500 ms.
     */
    private void updateDots() {
        dotIndex = (dotIndex + 1) % 3;
        switch (dotIndex) {
            case 0:
                binding.thirdText.setVisibility(VISIBLE);
                binding.secondText.setVisibility(VISIBLE);
                break;
            case 1:
                binding.thirdText.setVisibility(INVISIBLE);
                binding.secondText.setVisibility(INVISIBLE);
                break;
            case 2:
                binding.thirdText.setVisibility(VISIBLE);
                binding.secondText.setVisibility(INVISIBLE);

                break;
        }
    }

    private void startAnimation() {
        logger.info("startAnimation");
        // Without this removal, a second start would add another self-reposting chain and the dots
        // would step twice as often.
        handler.removeCallbacks(animationTask); // 首先移除任何现有的动画回调
        handler.postDelayed(animationTask, frameDelay); // 开始新的动画
    }

    private void stopAnimation() {
        if (handler != null) {
            logger.info("stopAnimation");

            handler.removeCallbacks(animationTask); // 停止动画
        }
    }

    /**
     * The arguments are drawable resource ids, not colours; secondColor is applied to thirdText
     * and thirdColor to secondText.
     */
    public void setPointColors(int firstColor, int secondColor, int thirdColor) {
        binding.firstText.setBackground(ResourceUtils.getDrawableById(firstColor));
        binding.thirdText.setBackground(ResourceUtils.getDrawableById(secondColor));
        binding.secondText.setBackground(ResourceUtils.getDrawableById(thirdColor));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any state other than VISIBLE stops the loop, so no frames are scheduled while the window
        // is not shown.
        if (visibility != VISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    public void setSamePointStyle(int drawable) {
        setPointColors(drawable, drawable, drawable);
    }
}
