/*
 * Drives a tip panel inside a given root view. It holds a countdown bar that ticks once per
 * second, an add-time button shown only when the user's gems fall short of the required amount,
 * and a fee tip that hides itself after a delay. show stores the gem requirement, restarts the
 * timer and logs an event; hide cancels the timer and any pending tip hide. showFeeTips reads
 * requiredGems, so it reflects the value passed to the last show call. Callers learn of add-time
 * clicks and the end of the countdown through TipListener.
 */
package cool.monkey.android.mvp.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.monkey.android.helper.MatchConfigHelper;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.helper.CurrentUserManager;

public class RvcToPcTipView {

    /**
     * Events are dropped, not queued, while no listener is set.
     */
    public interface TipListener {
        void onAddTime();

        void onCountdownEnd();
    }
    @BindView(2131364181)
    TextView mTvPcgCountDown;
    @BindView(2131362977)
    View mLlRvcToPcCountDown;
    @BindView(2131362508)
    ImageView ivAddTimePcg;
    @BindView(2131364182)
    TextView mTvPcFeeTips;

    private View rootView;
    private TipListener listener;

    private CountDownTimer countDownTimer;
    /**
     * One shared instance, so the same task can be removed from the tip's queue before it is
     * posted again, or on hide.
     */
    private Runnable hideFeeTipsTask = new Runnable() {
        @Override
        public void run() {
            if (mTvPcFeeTips != null) {
                mTvPcFeeTips.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Set by show and read by showFeeTips; it stays 0 until show is first called.
     */
    private int requiredGems;

    public RvcToPcTipView(View rootView) {
        this.rootView = rootView;
        // Binding in the constructor sets the annotated fields before any other method can run.
        ButterKnife.bind(this, rootView);
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    public void show(int requiredGems) {
        this.requiredGems = requiredGems;
        this.rootView.setVisibility(View.VISIBLE);

        int userGems = CurrentUserManager.getInstance().getGems();
        int pcgCountDownSeconds = MatchConfigHelper.getInstance().getTimeLimitSeconds();
        mLlRvcToPcCountDown.setVisibility(View.VISIBLE);
        // Example: 50 gems against 80 required shows the add-time button; 80 or more hides it.
        ivAddTimePcg.setVisibility(userGems >= requiredGems ? View.GONE : View.VISIBLE);
        // Cancelling first stops an older timer from still ticking into the same text view and
        // firing onCountdownEnd a second time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: a 90 second limit gives a 90000 ms timer with 1000 ms ticks, and each tick
        // passes the remaining milliseconds to TimeUtils.formatMinutesSeconds.
        countDownTimer = new CountDownTimer(pcgCountDownSeconds * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                mTvPcgCountDown.setText(TimeUtils.formatMinutesSeconds(millisUntilFinished));
            }

            // Runs only if the timer was not cancelled by hide or by a later show; the listener is
            // told before the bar is hidden.
            public void onFinish() {
                if (listener != null) {
                    listener.onCountdownEnd();
                }
                if (mLlRvcToPcCountDown != null) {
                    mLlRvcToPcCountDown.setVisibility(View.GONE);
                }
            }
        }.start();
        // log
        StatsUtil.logEvent("MATCH_TIME_LIMIT_BAR_SHOW",
                "gem_enough", userGems >= requiredGems ? "is true" : "is false");
    }

    public void hide() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mTvPcFeeTips != null) {
            // Drops a pending fee-tip hide along with the panel.
            mTvPcFeeTips.removeCallbacks(hideFeeTipsTask);
        }
        rootView.setVisibility(View.GONE);
    }

    @OnClick
    public void onAddTimeClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onAddTime();
        }
    }

    public void showFeeTips() {
        // Formats requiredGems into the tip string, then swaps the [coins] placeholder for a 20 by
        // 20 dp image.
        mTvPcFeeTips.setVisibility(View.VISIBLE);
        mTvPcFeeTips.setText(ResourceUtils.getFormattedString(cool.monkey.android.R.string.rvc_to_pc_fee_tips, Integer.valueOf(requiredGems)));
        TextSpans.replaceWithImage(mTvPcFeeTips, "[coins]",
                2131231547, DimenUtils.dpToPixel(20), DimenUtils.dpToPixel(20));
        // Hides the tip after 3 seconds. An earlier call's pending task is removed first, so it
        // cannot hide a later tip early.
        mTvPcFeeTips.removeCallbacks(hideFeeTipsTask);
        mTvPcFeeTips.postDelayed(hideFeeTipsTask, 3 * 1000);
    }
}
