/*
 * Viewer for one chat media message. Image types load into an image view through Glide. Video
 * types play looping in the player view, with a spinner counting whole seconds played.
 * setConversationMessage chooses the path by message type. Progress ticks once a second through
 * progressUpdater posted on the view's handler, and the player's state changes and overlay taps
 * start and stop the ticks. userPaused is set by a tap, cleared by reset, and stops state-2 events
 * from restarting the count. reset releases the media and then notifies the listener through
 * onDismiss.
 */
package cool.monkey.android.mvp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.databinding.ChatMediaLayoutBinding;
import cool.monkey.android.player.VideoPlayer;

@NBSInstrumented
public class ChatMediaLayout extends FrameLayout {

    private ChatMediaLayoutBinding binding;
    /**
     * reset reads the type of the last message set here to choose what to release.
     */
    private ChatMessage.MediaContent message;
    private RequestOptions requestOptions;
    /**
     * Seconds shown on the spinner, raised by one on each tick.
     */
    private int progress;
    private long duration;
    /**
     * Once set by a tap, state-2 events stop resetting progress until reset clears it.
     */
    private boolean userPaused = false;
    /**
     * Each run calls updateProgress, which posts this runnable again after 1000 ms. The chain
     * continues until removeCallbacks or until the view has no handler.
     */
    private Runnable progressUpdater = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            updateProgress();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    private ChatMediaListener chatMediaListener;

    public interface ChatMediaListener{
        void onDismiss();
    }
    public ChatMediaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        binding = ChatMediaLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
        // Images are fitted inside the view, appear without a transition, and show a placeholder
        // while loading.
        requestOptions = new RequestOptions().fitCenter().dontAnimate().placeholder(2131099766);

        // Taps on the overlay icon toggle between pause and resume.
        binding.secondImageView.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onMediaClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @SuppressLint("ShowToast")
    private void playVideo(String url) {
        // The loading bar stays visible until the first frame renders or state 2 arrives,
        // whichever comes first.
        binding.progressBar.setVisibility(VISIBLE);
        // Stops and hides any earlier playback before the new source is configured.
        binding.playerView.stopAndHide();
        binding.playerView.setResizeMode(3);
        binding.playerView.setAutoPlay(true);
        binding.playerView.setLooping(true);
        binding.playerView.seekTo(0);
        binding.playerView.setMute(false);
        binding.playerView.setSource(url);

        binding.playerView.setInfoListener(new VideoPlayer.VideoEventListener() {
            @Override
            public void onFirstFrameRendered() {
                // Both this callback and state 2 check the loading bar first, so the overlay and
                // spinner are revealed only once.
                if (binding.progressBar.getVisibility() == VISIBLE) {
                    binding.progressBar.setVisibility(GONE);
                    binding.secondImageView.setVisibility(VISIBLE);
                    binding.spinner.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });


        // State 6 restarts the progress from zero; state 2 reads the duration and starts tracking progress
        binding.playerView.setStateListener((player, state) -> {
            switch (state) {
                case 6: {
                    // The pending tick is cancelled before restarting so that two tick chains
                    // never run at once.
                    getHandler().removeCallbacks(progressUpdater);
                    binding.spinner.setProgress(0);
                    progress = 0;
                    updateProgress();
                }
                break;
                case 2: {

                    // After any user tap this whole branch is skipped, so resuming does not zero
                    // the count or re-read the duration.
                    if (!userPaused) {
                        if (binding.progressBar.getVisibility() == VISIBLE) {
                            binding.progressBar.setVisibility(GONE);
                            binding.secondImageView.setVisibility(VISIBLE);
                            // While playing, the overlay shows the preview icon. onMediaClick
                            // switches it to the play icon on pause.
                            binding.secondImageView.setImageResource(R.drawable.icon_media_preview);
                            binding.spinner.setVisibility(VISIBLE);
                        }
                        getHandler().removeCallbacks(progressUpdater);

                        duration = player.getDuration();

                        // The spinner maximum is the duration divided by 1000, to match one step
                        // per 1000 ms tick. A duration of 15000 gives a maximum of 15.
                        binding.spinner.setMax((int) duration / 1000);
                        binding.spinner.setProgress(0);
                        progress = 0;
                        updateProgress();
                    }
                }
                break;
            }
        });

        binding.playerView.play();
    }

    private void updateProgress() {
        // A detached view has no handler, so the tick chain ends by itself.
        if (binding.spinner == null || getHandler() == null) return;
        // Shows the current value before incrementing it. Starting from 0, the first tick shows 0
        // and the next shows 1.
        binding.spinner.setProgress(progress++);
        getHandler().postDelayed(progressUpdater, 1000);
    }

    public boolean isVideoPlaying() {
        return binding.playerView.isPlaying();
    }

    /**
     * The pause flag and pending ticks are cleared even when nothing was loaded. The early return
     * below skips both the teardown and onDismiss.
     */
    public void reset() {
        userPaused = false;
        if (getHandler() != null) {
            getHandler().removeCallbacks(progressUpdater);
        }
        if (message == null || binding.playerView == null || binding.firstImageView == null ||
                binding.secondImageView == null || binding.spinner == null) return;
        // Types 1 and 3 are shown as images, types 2 and 4 are played as video
        switch (message.getMessageType()) {
            case 1:
            case 3:
                Glide.with(getContext()).clear(binding.firstImageView);
                break;

            case 2:
            case 4:
                binding.playerView.release();
                binding.playerView.setSource("");
                break;
        }
        // Returns the overlay and spinner to their initial hidden, zeroed state for the next
        // message.
        binding.secondImageView.setVisibility(GONE);
        binding.secondImageView.setImageResource(R.drawable.icon_media_preview);
        binding.spinner.setVisibility(GONE);
        binding.spinner.setProgress(0);
        // The listener hears about the dismissal only after the full teardown.
        if (chatMediaListener != null){
            chatMediaListener.onDismiss();
        }
    }

    public void pauseVideo() {
        binding.playerView.pausePlayback();
    }

    /**
     * userPaused is set in both directions, so any tap blocks later state-2 restarts.
     */
    public void onMediaClick(View v) {
        userPaused = true;
        if (isVideoPlaying()) {
            binding.secondImageView.setImageResource(R.drawable.icon_media_play);
            pauseVideo();
            // Ticks stop while paused so that the count freezes at the current second.
            getHandler().removeCallbacks(progressUpdater);
        } else {
            binding.secondImageView.setImageResource(R.drawable.icon_media_preview);
            resumeVideo();
            // Ticking resumes from the frozen count rather than from zero.
            updateProgress();
        }
    }

    public void resumeVideo() {
        binding.playerView.play();
    }

    public void setChatMediaListener(ChatMediaListener listener){
        this.chatMediaListener = listener;
    }

    /**
     * Types 2 and 4 start video playback and types 1 and 3 load an image. Any other type is stored
     * without changing the views.
     */
    public void setConversationMessage(@NonNull ChatMessage.MediaContent message) {
        this.message = message;
        switch (message.getMessageType()) {
            case 2:
            case 4:
                binding.playerView.setVisibility(VISIBLE);
                binding.progressBar.setVisibility(VISIBLE);
                binding.firstImageView.setVisibility(GONE);
                playVideo(message.getVideoUrl());
                break;

            case 1:
            case 3:
                binding.playerView.setVisibility(GONE);
                binding.progressBar.setVisibility(GONE);
                binding.firstImageView.setVisibility(VISIBLE);
                binding.secondImageView.setVisibility(GONE);
                // Prefers the full-size URL and falls back to img when it is null or empty.
                String url = TextUtils.isEmpty(message.getFullSize()) ? message.getImg() : message.getFullSize();
                Glide.with(getContext()).load(url).apply(requestOptions).into(binding.firstImageView);
                break;
        }
    }
}
