/*
 * Shows a three-icon loading indicator whose dot steps across the icons while the view is visible.
 * setVisibility drives the timer: VISIBLE calls startAnimation, and any other value calls
 * stopAnimation. Each tick reposts itself on firstIcon every 500 ms until it is removed. The icon
 * fields are filled by initViews in the constructor and are shared by all three animation methods.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class SwipeCardLoadingView extends RelativeLayout {

    private static final Logger logger = LoggerFactory.getLogger(SwipeCardLoadingView.class.getSimpleName());
    private RelativeLayout container;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    /**
     * Frame counter for animationRunnable; it is wrapped modulo 4 at each tick and never reset, so
     * a restarted loop continues from the stored count.
     */
    private int frameIndex;

    public SwipeCardLoadingView(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    // Moves the highlighted dot across the three icons, one step every 500 ms
    private Runnable animationRunnable = new Runnable() {
        // Frames 0 to 3 place the dot on the third icon, then the second, then the first, then
        // show none, so one full cycle takes 2 s.
        @Override
        public void run() {
            if (firstIcon == null) {
                return;
            }
            // Wraps the counter before the switch, e.g. a stored 4 becomes 0 and shows the dot on
            // the third icon.
            frameIndex = frameIndex % 4;
            switch (frameIndex) {
                case 0:
                    firstIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    secondIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    thirdIcon.setImageResource(R.mipmap.swipe_card_icon_dot);
                    break;
                case 1:
                    firstIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    secondIcon.setImageResource(R.mipmap.swipe_card_icon_dot);
                    thirdIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    break;
                case 2:
                    firstIcon.setImageResource(R.mipmap.swipe_card_icon_dot);
                    secondIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    thirdIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    break;
                case 3:
                    firstIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    secondIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    thirdIcon.setImageResource(R.mipmap.swipe_card_icon_close);
                    break;
            }
            frameIndex = frameIndex + 1;
            // Reposting from inside run keeps the loop going until removeCallbacks is called.
            firstIcon.postDelayed(animationRunnable, 500);
        }
    };

    private void initViews(@NonNull Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_swipe_card_loading, this);
        // An empty listener makes the root clickable, so taps on the loading view are consumed
        // rather than reaching views behind it.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        container = root.findViewById(R.id.main_content);
        firstIcon = root.findViewById(R.id.icon_1);
        secondIcon = root.findViewById(R.id.icon_2);
        thirdIcon = root.findViewById(R.id.icon_3);
    }

    public void startAnimation() {
        if (firstIcon == null) {
            return;
        }
        // Removes any pending tick first, so repeated starts never run two loops at once.
        firstIcon.removeCallbacks(animationRunnable);
        // Sets the frame-0 picture directly; the first posted tick then uses the stored
        // frameIndex.
        firstIcon.setImageResource(R.mipmap.swipe_card_icon_close);
        secondIcon.setImageResource(R.mipmap.swipe_card_icon_close);
        thirdIcon.setImageResource(R.mipmap.swipe_card_icon_dot);
        firstIcon.postDelayed(animationRunnable, 500);
    }

    public void stopAnimation() {
        if (firstIcon == null) {
            return;
        }
        firstIcon.removeCallbacks(animationRunnable);
    }

    @Override
    public void setVisibility(int visibility) {
        // GONE and INVISIBLE both stop the loop.
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
        super.setVisibility(visibility);
    }
}
