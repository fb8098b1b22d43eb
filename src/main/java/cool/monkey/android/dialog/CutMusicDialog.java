/*
 * Lets the user pick which part of a video's audio clip to use and set the video and music
 * volumes, with a local preview of the clip. setVideoInfo must come first: it stores the video,
 * snapshots its volumes and clip points into pendingEdit, and sets playPosition from the clip
 * start. onCreateView wires the seek bars, the horizontal scroll view and the wave view so that
 * scrolling moves playPosition and the time label. When scrolling stops, the clip is played either
 * locally through AudioPlayer or by the listener, depending on clipLimited. The edited values
 * travel to the caller through EditListener as they change. On dismiss, whatever is still in
 * pendingEdit is reported through onEditApplied.
 */
package cool.monkey.android.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.data.AudioClip;
import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.databinding.DialogSelectMusicBinding;
import cool.monkey.android.mvp.widget.MusicWaveView;
import cool.monkey.android.mvp.widget.ObservableScrollView;
import cool.monkey.android.player.AudioPlayer;
import cool.monkey.android.util.DisplayUtil;

import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class CutMusicDialog extends BaseFragmentDialog {
    private DialogSelectMusicBinding binding;
    /**
     * Must be set through setVideoInfo before the view is created, because onCreateView reads its
     * audio clip without a null check on the video.
     */
    VideoInfo videoInfo;
    /**
     * Created lazily by playRange and released in onDetach or when there is no clip to play.
     */
    AudioPlayer player;
    EditListener listener;
    /**
     * Set on any touch of the scroll view and reset whenever the view is recreated. At confirm it
     * adds state 1 to the clip.
     */
    boolean touchedScroll;
    /**
     * userSeeking follows the fromUser flag of the latest seek-bar change, so a later programmatic
     * change clears it. clipLimited switches to the fixed maximum length and to local playback.
     */
    boolean userSeeking, clipLimited;
    /**
     * The selected start, kept at 1/1000 of the clip's start-point unit: setVideoInfo divides by
     * 1000 and the calls to onPlayRange multiply back by 1000.
     */
    long playPosition = 0;
    /**
     * Pixel width that stands for one getMaxDuration span in getPlayerPosition and
     * updateWavePosition.
     */
    float waveWidth = DisplayUtil.getScreenWidth() / 2;
    float progressRatio;

    /**
     * This holds the volumes and clip points captured in setVideoInfo. It is handed to the
     * listener on dismiss unless it has been cleared. Confirming with an audio clip clears it, so
     * nothing is reported in that case.
     */
    EditState pendingEdit;

    /**
     * Snapshot of the two volumes and the clip's start and end points, filled by setVideoInfo.
     */
    public static final class EditState {
        public int videoVolume, audioVolume;
        public long startPoint, endPoint;
    }

    public interface EditListener {
        void onPlayRange(long start, long end);
        void onEditApplied(@NonNull EditState state);
        void onAudioSeek(int val);
        void onVideoSeek(int val);
    }

    private long getMaxDuration() {
        // With clipLimited the span is the fixed 15000000; otherwise it is the video's full
        // duration. The wave and scroll pixel ratios use this value as their denominator.
        if (this.clipLimited) {
            return 15000000L;
        }
        return videoInfo.getTotalDuration();
    }

    private void bindListeners() {
        binding.textView1.setOnClickListener(v ->
                onConfirmClicked(v));

        binding.textView5.setOnClickListener(v ->
                selectFirstTab(v));

        binding.textView7.setOnClickListener(v ->
                selectSecondTab(v));

        binding.button.setOnClickListener(v ->
                onCancelClicked(v));
    }

    private void onConfirmClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The button is hidden before dismissal, as in hidePanel and the back path.
        if (binding.button != null) {
            binding.button.setVisibility(View.GONE);
        }

        // Without a clip nothing is cleared, so onDismiss still reports the snapshot from
        // setVideoInfo.
        if (videoInfo == null || videoInfo.getAudioClip() == null) {

        } else {
            if (clipLimited) {
                if (listener != null) {
                    // 监听变化
                    listener.onPlayRange(playPosition * 1000L,
                            playPosition * 1000L + getMaxDuration());
                    listener.onAudioSeek(binding.seekBar1.getProgress());
                }
                // Both branches clear pendingEdit, so a confirm with a clip never triggers
                // onEditApplied.
                pendingEdit = null;
            } else {
                pendingEdit = null;
            }

            AudioClip clip = videoInfo.getAudioClip();

            if (touchedScroll) {
                // The clip is tagged with the gestures used in this session: 1 for touching the
                // scroll view and 2 when the last seek change came from the user.
                clip.addState(1);
            }
            if (userSeeking) {
                clip.addState(2);
            }
        }
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void selectFirstTab(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Shows the first panel and makes its tab 16sp, bold and opaque, while the other tab drops
        // to 14sp, normal and half alpha. selectSecondTab mirrors this.
        binding.relativeLayout.setVisibility(View.VISIBLE);

        binding.textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.textView5.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        binding.textView5.setAlpha(1);

        binding.linearLayout3.setVisibility(View.GONE);

        binding.textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.textView7.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.textView7.setAlpha(0.5F);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void selectSecondTab(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        binding.linearLayout3.setVisibility(View.VISIBLE);

        binding.textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.textView7.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        binding.textView7.setAlpha(1);

        binding.relativeLayout.setVisibility(View.GONE);

        binding.textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.textView5.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        binding.textView5.setAlpha(0.5F);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCancelClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        hidePanel();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing while detached. It releases the player when there is no clip to play. One
     * looping player is reused through reset rather than recreated, then pointed at the clip path
     * and started over the given range, which is in playPosition units.
     */
    private void playRange(long start, long end) {
        if (getContext() == null) {
            return;
        }
        if (videoInfo == null || videoInfo.getAudioClip() == null) {
            if (player != null) {
                player.release();
                player = null;
            }
            return;
        }
        if (player == null) {
            player = new AudioPlayer(getContext());
            player.setLooping(true);
        } else {
            player.reset();
        }
        player.setSource(videoInfo.getAudioClip().getPath());
        player.setRange(start, end);
        player.start();
    }

    public String formatTime(long playPosition) {
        // Minutes, then seconds modulo 60, both zero-padded. For example, 75000 gives "01:15" and
        // 7500 gives "00:07".
        String time = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(playPosition),
                TimeUnit.MILLISECONDS.toSeconds(playPosition) % TimeUnit.MINUTES.toSeconds(1));
        return time;
    }

    public long getPlayerPosition() {
        if (player != null) {
            // Maps the playback position onto the wave over a 15000 window. For example, a
            // waveWidth of 540 and a position of 7500 give 270.
            return (long) (waveWidth * (float) player.getPosition() / 15000f);
        }
        return 0;
    }

    public void hidePanel() {
        // Dismissal is posted to the button's queue, so the hide runs first. pendingEdit is left
        // in place, so onDismiss hands back the values captured in setVideoInfo.
        if (binding.button != null) {
            binding.button.setVisibility(View.GONE);
            binding.button.post(() ->
                dismissInternal());
        }
    }

    @Override
    protected int getThemeResId() {
        return cool.monkey.android.R.style.CutMusicDialogTheme;
    }

    @Override
    protected void onBackPressedHook() {
        if (binding.button != null) {
            binding.button.setVisibility(View.GONE);
            // Same path as hidePanel: the button is hidden and the dismissal is posted, with
            // pendingEdit kept for onDismiss.
            binding.button.post(
                    () -> dismissInternal()
            );
        }
    }

    public void setVideoInfo(@NonNull VideoInfo info) {
        this.videoInfo = info;
        // A new snapshot is taken on every call and replaces any earlier one.
        pendingEdit = new EditState();
        pendingEdit.videoVolume = info.getVideoVolume();
        pendingEdit.audioVolume = info.getAudioVolume();

        AudioClip clip = info.getAudioClip();
        // The clip is dereferenced here without a check, so info must carry an audio clip.
        pendingEdit.startPoint = clip.getStartPoint();
        pendingEdit.endPoint = clip.getEndPoint();
        this.playPosition = info.getAudioClip().getStartPoint() / 1000L;
    }

    public void setEditListener(EditListener listener) {
        this.listener = listener;
    }

    public void updateWavePosition(long val) {
        // Converts a playback value to wave pixels. For example, with waveWidth 540, a val of
        // 7500000 and a span of 15000000, the expire point is 270.
        progressRatio = waveWidth * (float) val / getMaxDuration();
        binding.waveView.setmExpireTime(progressRatio);
    }

    @Override
    protected int getLayoutId() {
        return 2131558744;
    }

    protected int getDialogStyle() {
        return cool.monkey.android.R.style.BottomDialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Resets both gesture flags each time the view is created, so only gestures from this
        // showing are recorded at confirm.
        userSeeking = touchedScroll = false;
        setCancelable(true);

        binding = DialogSelectMusicBinding.inflate(inflater, container, false);
        // Keeps textView3 as wide as textView6 on every layout pass. The listener is never
        // removed, so it runs for the life of the view.
        binding.textView6.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.textView3.getLayoutParams().width = binding.textView6.getWidth();
                binding.textView3.requestLayout();
            }
        });

        binding.seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Video volume changes go to the listener only when the user drags; programmatic
                // setProgress calls in onResume are not reported.
                if (listener != null && fromUser) {
                    listener.onVideoSeek(progress);
                }
                userSeeking = fromUser;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With clipLimited the audio volume is not streamed; onConfirmClicked reports it
                // once instead. The local preview volume always follows, e.g. progress 50 gives
                // 0.5.
                if (listener != null && fromUser && !clipLimited) {
                    listener.onAudioSeek(progress);
                }

                if (player != null) {
                    player.setVolume(progress / 100f);
                }
                userSeeking = fromUser;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        float halfWidth = DisplayUtil.getScreenWidth() / 2f;

        // Computed once here with long division, so later changes to clipLimited or the video do
        // not affect the scroll mapping.
        float maxSeconds = getMaxDuration() / 1000L;

        binding.scrollView.setOnScrollStatusListener(new ObservableScrollView.ScrollStatusListener() {
            @Override
            public void onScrollStop() {
                // Nothing happens on scroll stop unless a listener is set, even in the
                // local-playback case.
                if (listener != null) {
                    if (clipLimited) {
                        // Local preview of a fixed 15000 window starting at the scrolled position.
                        playRange(playPosition, playPosition + 15000L);

                        float offset = halfWidth * playPosition * 1000f / getMaxDuration();
                        binding.waveView.setoffset(offset);
                    } else {
                        listener.onPlayRange(playPosition * 1000L,
                                playPosition * 1000L + getMaxDuration());

                        // In this branch the wave offset uses the clip's stored start point rather
                        // than the scrolled playPosition.
                        float offset = halfWidth * videoInfo.getAudioClip().getStartPoint() / getMaxDuration();
                        binding.waveView.setoffset(offset);
                    }
                }
            }

            @Override
            public void onScrollPositionChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Before API 23 this callback updates the position; from API 23 on, the
                // View.OnScrollChangeListener below does the same work. The version checks keep
                // the update from running twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Scroll pixels are scaled to the span. For example, maxSeconds 15000,
                    // halfWidth 540 and scrollX 270 give 7500, shown as "00:07".
                    playPosition = (long) (maxSeconds*scrollX/halfWidth);//单位毫秒
                    binding.textView4.setText(formatTime(playPosition));
                    binding.waveView.setBorder(scrollX);
                    if(binding.textView2!=null){
                        // The hint is visible only while the scroll view sits at its left edge.
                        binding.textView2.setVisibility(scrollX == 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                           int oldScrollY) {
                    playPosition = (long) (maxSeconds*scrollX/halfWidth);//单位毫秒
                    binding.textView4.setText(formatTime(playPosition));
                    binding.waveView.setBorder(scrollX);
                    if(binding.textView2!=null){
                        binding.textView2.setVisibility(scrollX == 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
        }

        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchedScroll = true;
                // Returning false leaves the event to the scroll view, so scrolling still works;
                // the listener only records that a touch happened.
                return false;
            }
        });

        if (clipLimited) {
            // Only in clipLimited mode does the wave poll the local player for its progress line.
            binding.waveView.setUpdateListener(new MusicWaveView.ExpireProvider() {
                @Override
                public long getExpireTime() {
                    return getPlayerPosition();
                }
            });
        }

        if (videoInfo.getAudioClip() == null) {

        } else {
            long start = videoInfo.getAudioClip().getStartPoint();
            long end = videoInfo.getAudioClip().getEndPoint();
            if (clipLimited) {
                // The stored points are divided by 1000 to put them into playPosition units before
                // the local preview starts.
                playRange(start / 1000L, end / 1000L);
            }

            // 设置Scrollview默认位置以及waveview默认位置
            binding.textView4.setText(formatTime(videoInfo.getAudioClip().getStartPoint() / 1000L));

            // Places the initial view at the clip start. For example, halfWidth 540, start 3000000
            // and span 15000000 give 108 px.
            final float offset = halfWidth * start / getMaxDuration();

            binding.waveView.setoffset(offset);
            binding.waveView.setBorder(offset);

            // The scroll is posted so that it runs after the scroll view has been laid out; before
            // layout there is no scroll range.
            binding.scrollView.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    binding.scrollView.scrollTo((int) offset, 0);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        RelativeLayout root = this.binding.getRoot();
        ViewGroup.LayoutParams para = binding.textView2.getLayoutParams();
        if (para != null) {
            // textView2 is half the screen wide, matching the halfWidth that the scroll mapping
            // uses.
            para.width = DisplayUtil.getScreenWidth() / 2;
            binding.textView2.requestLayout();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The player is released on detach rather than on view destruction, so it survives a
        // recreated view while attached.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // pendingEdit is non-null unless a confirm with a clip cleared it. Cancel, back and a
        // confirm without a clip all report the setVideoInfo snapshot.
        if (pendingEdit != null && listener != null) {
            listener.onEditApplied(pendingEdit);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        if (videoInfo != null) {
            // Audio recorded with the video locks the video volume bar at 0 and dims it. Otherwise
            // the bar is re-enabled and set from the video.
            if (videoInfo.isAudioFromCapture()) {
                binding.seekBar2.setProgress(0);
                binding.linearLayout2.setAlpha(0.5F);
                binding.seekBar2.setClickable(false);
                binding.seekBar2.setEnabled(false);

            } else {
                binding.seekBar2.setClickable(true);
                binding.seekBar2.setEnabled(true);
                binding.linearLayout2.setOnTouchListener(null);
                binding.seekBar2.setProgress(videoInfo.getVideoVolume());
                binding.linearLayout2.setAlpha(1.0F);

            }
            binding.seekBar1.setProgress(videoInfo.getAudioVolume());
            try{
                // Wave width is half the screen scaled by clip duration over the span. Any
                // exception, for example from a missing clip, is printed and skipped.
                binding.waveView.setWidth((int) ((DisplayUtil.getScreenWidth() / 2) * videoInfo.getAudioClip().getDuration() / getMaxDuration()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The action button appears 500 ms after each resume, and only if it still exists.
        binding.button.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding.button != null) {
                    binding.button.setVisibility(View.VISIBLE);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 500);
        // Resumes the preview paused in onPause, but only if playRange has already created a
        // player.
        if (player != null) {
            player.start();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();

        NBSFragmentSession.fragmentStartEnd(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touch dismissal is enabled after the view exists, together with the click wiring.
        setDismissOnTouch(true);
        bindListeners();
    }


}
