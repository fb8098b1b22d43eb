/*
 * Dialog in which a seek bar picks how much more time to add to an already recorded length, up to
 * a 15 s total, and hands that pick to a SelectTimeListener when the start-countdown view is
 * tapped. setTotalDuration sets baseTime and maxTime, which onResume and the progress listener
 * read, so it belongs before the dialog is shown. onResume shows the recorded length, moves the
 * bar to 1000 and calls animateSeekBar, which plays a one-time hint and installs the listener that
 * turns progress into selectedTime and the duration label. A StoryLikeSlideGroup closes the dialog
 * when slid, and a touch listener turns that slide off while the bar is being dragged.
 */
package cool.monkey.android.dialog;

import android.animation.TimeAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.mvp.widget.StoryLikeSlideGroup;
import cool.monkey.android.util.SharedPrefs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectTimeDialog extends BaseFragmentDialog {

    @Override
    protected int getThemeResId() {
        return cool.monkey.android.R.style.BottomDialogAnimation;
    }

    @Override
    protected int getLayoutId() {
        return 2131558614;
    }

    @BindView(2131363717)
    StoryLikeSlideGroup mStoryLikeSlideGroup;

    @BindView(2131362989)
    RelativeLayout mSelectTimeALL;

    @BindView(2131363514)
    RelativeLayout mBaseALL;

    @BindView(2131364273)
    TextView mSelectTimeDuration;

    @BindView(2131364294)
    TextView mStartTime;

    @BindView(2131364014)
    TextView mEndTime;

    @BindView(2131363691)
    SeekBar mSelectTimeSeekBar;

    @BindView(2131364291)
    TextView mStartCountDown;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder is kept so onDestroyView can release the views; binding must happen before the
        // next lines touch mSelectTimeSeekBar.
        unbinder = ButterKnife.bind(this, view);
        SelectTimeDialog dialog = this;
        // Each touch goes to onSeekBarTouch, which only toggles sliding on the group and never
        // consumes the event, so the bar still handles the drag itself.
        mSelectTimeSeekBar.setOnTouchListener((v, event) -> dialog.onSeekBarTouch(v, event));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDismissOnTouch(true);

        // mSelectTimeALL is the view the group moves; when a slide ends in a close, the listener
        // below dismisses the dialog.
        mStoryLikeSlideGroup.setTargetView(mSelectTimeALL);

        mStoryLikeSlideGroup.setmListener(new StoryLikeSlideGroup.CloseListener() {
            @Override
            public void onClose() {
                dismissInternal();
            }
        });

    }

    /**
     * Unbinding nulls every bound view field, which is why onStop, onResume and the animator
     * callbacks check mSelectTimeSeekBar for null first.
     */
    Unbinder unbinder;

    private boolean onSeekBarTouch(View v, MotionEvent event) {
        if (mStoryLikeSlideGroup == null)
            return false;
        // On press the group's slide is switched off so a drag on the bar is not read as a slide
        // to close; release or cancel switches it back on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //没有消费事件
                mStoryLikeSlideGroup.setSlideEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStoryLikeSlideGroup.setSlideEnabled(true);
                break;
        }
        return false;
    }


    @OnClick
    public void onCloseClicked(View view) {
        this.dismissInternal();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * baseTime is the length already recorded and maxTime the room left, both in millionths of a
     * second; selectedTime is the extra length picked on the bar and stays 0 until
     * onProgressChanged first runs.
     */
    private long baseTime;
    private long maxTime;
    private long selectedTime;
    private SelectTimeListener selectTimeListener;

    public interface SelectTimeListener {
        void onStartCountdownClicked(long time);
    }

    public void setSelectTimeListener(SelectTimeListener selectTimeListener) {
        this.selectTimeListener = selectTimeListener;
    }

    /**
     * totalDuration is what is already recorded (1/1,000,000 s); the bar chooses within what is
     * left of the 15 s take.
     */
    public void setTotalDuration(long totalDuration) {
        this.baseTime = totalDuration;
        // Example: 4,000,000 recorded gives a maxTime of 11,000,000, so the bar spans 0 to 11 s of
        // extra time.
        this.maxTime = 15000000L - totalDuration;
    }

    private static final Logger log = LoggerFactory.getLogger(SelectTimeDialog.class.getSimpleName());

    @Override
    public void onPause() {
        super.onPause();
        log.info("onPause() ");
    }

    @Override
    public void onStop() {
        super.onStop();
        log.info("onStop() ");
        if (mSelectTimeSeekBar == null)
            return;
        // Resetting to 0 here makes the setProgress(1000) in the next onResume a real change of
        // progress.
        mSelectTimeSeekBar.setProgress(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSelectTimeSeekBar == null)
            return;
        // Shows the recorded length with one decimal, e.g. 4,000,000 becomes "4.0s".
        String duration = String.format("%.1f", baseTime / 1000000f) + "s";
        mStartTime.setText(duration);
        // Starts at the full range, so with no touch the pick is all of maxTime.
        mSelectTimeSeekBar.setProgress(1000);
        animateSeekBar();
    }

    public void animateSeekBar() {
        if (mSelectTimeSeekBar == null)
            return;

        // Plays the seek bar hint animation only once
        if (!SharedPrefs.getInstance().getBoolean("SEEKBAR_ANIMATION_SHOW")) {
            // The bar stays disabled while the hint plays so a drag cannot fight the animation;
            // only the end of the second stage enables it again.
            mSelectTimeSeekBar.setEnabled(false);

            // The flag is written before the animation starts, so the hint does not play again
            // even if the dialog closes partway through.
            SharedPrefs.getInstance().putBoolean("SEEKBAR_ANIMATION_SHOW", true);
            TimeAnimator timeAnimator = new TimeAnimator();
            timeAnimator.setStartDelay(100L);
            timeAnimator.start();

            timeAnimator.setInterpolator(new AccelerateInterpolator());
            timeAnimator.setTimeListener(new TimeAnimator.TimeListener() {
                @Override
                public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                    if (mSelectTimeSeekBar == null)
                        return;

                    // First stage: the bar falls from 1000 by 10/9 per elapsed millisecond, e.g.
                    // 300 ms gives 1000 - 333 = 667; once 600 ms have passed it is pinned at 330
                    // and this animator stops.
                    if (totalTime >= 600) {
                        mSelectTimeSeekBar.setProgress(330);
                        timeAnimator.cancel();

                        TimeAnimator returnAnimator = new TimeAnimator();
                        // Second stage, after a 300 ms pause, raises the bar from 330 by 2.5 per
                        // millisecond: 100 ms gives 580 and 268 ms gives exactly 1000; from 270 ms
                        // it is set to 1000 and the bar is enabled again.
                        returnAnimator.setStartDelay(300L);
                        returnAnimator.setInterpolator(new AccelerateInterpolator());
                        returnAnimator.start();
                        returnAnimator.setTimeListener(new TimeAnimator.TimeListener() {
                            @Override
                            public void onTimeUpdate(TimeAnimator returnAnimation, long returnTime, long returnDeltaTime) {
                                if (mSelectTimeSeekBar == null)
                                    return;
                                if (returnTime >= 270) {
                                    mSelectTimeSeekBar.setProgress(1000);
                                    returnAnimator.cancel();
                                    mSelectTimeSeekBar.setEnabled(true);
                                } else {
                                    int returnProgress = (int) (returnTime * 10L / 4L + 330L);
                                    // At 269 ms the formula gives 1002, so values above 1000 are
                                    // skipped rather than set.
                                    if (returnProgress <= 1000)
                                        mSelectTimeSeekBar.setProgress(returnProgress);
                                }
                            }
                        });


                    } else {

                        int value = (int) (1000L - totalTime * 10L / 9L);
                        if (value >= 330) {

                            mSelectTimeSeekBar.setProgress(value);
                        }

                    }
                }
            });
        }

        // The listener is installed on every call, whether or not the hint played.
        mSelectTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mSelectTimeDuration == null)
                    return;
                // Progress maps linearly onto maxTime: with baseTime 4,000,000 and maxTime
                // 11,000,000, progress 500 gives 5,500,000 and the label 9.5s.
                selectedTime = (long) (maxTime * (progress / 1000f));
                // With nothing recorded the pick is at least 1 s: progress 50 gives 750,000, which
                // is raised to 1,000,000, and the bar jumps to 67, which maps to 1,005,000 and
                // stays above the floor.
                if (baseTime == 0 && selectedTime < 1000000) {
                    selectedTime = 1000000;
                    mSelectTimeSeekBar.setProgress(67);
                }
                float selectedSeconds = (selectedTime + baseTime) / 1000000f;
                // Near the cap the pick snaps to all remaining time, so the total is exactly 15 s;
                // the label still uses the unsnapped seconds, e.g. base 0 and progress 998 give
                // 14.97, shown as 15.0s.
                if (selectedSeconds >= 14.95f) {
                    selectedTime = maxTime;
                }

                String duration = String.format("%.1f", selectedSeconds) + "s";
                mSelectTimeDuration.setText(duration);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only reports the end of the drag to Tracker; selectedTime is already current
                // from onProgressChanged.
                Tracker.onStopTrackingTouch(seekBar);
            }
        });

    }

    /**
     * Bound to mStartCountDown. It closes the dialog and hands the chosen time on.
     */
    @OnClick
    public void onStartCountDownClicked(View view) {
        // The dialog is dismissed before the listener runs; the listener gets only the extra time,
        // without baseTime, in millionths of a second.
        this.dismissInternal();
        if (selectTimeListener != null) {
            selectTimeListener.onStartCountdownClicked(selectedTime);
        }
    }
}
