/*
 * Wraps an ExoPlayer SimpleExoPlayer behind the VideoPlayer interface and turns the library's
 * playback callbacks into a small set of integer states, which are sent to a StateListener on the
 * main thread. Callers set a source, and optionally a clip range in milliseconds, then call
 * start(), which builds a media source and prepares the player. After that, the READY, BUFFERING,
 * ENDED and IDLE events from onPlayerStateChanged drive the stored state. The paused and readySeen
 * flags carry information between start(), pause() and those callbacks. release() tears everything
 * down, and methods that check for the player then return early.
 */
package cool.monkey.android.player;

import android.content.Context;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import cool.monkey.android.util.ThreadUtils;

import java.io.IOException;

public class ExoVideoPlayer implements VideoPlayer, Player.EventListener, VideoListener {

    // Player states reported to the StateListener
    private static final int STATE_PREPARE_ERROR = -1;
    /**
     * The numeric order matters: start() treats any state from PREPARED upward as already
     * prepared, while pause() and stop() act only on states above IDLE, which leaves the error
     * state below both.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARE = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_BUFFERING = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_PLAYBACK_COMPLETED = 6;

    private Context context;
    private SimpleExoPlayer exoPlayer;
    private String source;
    private int state;
    /**
     * Media length in milliseconds, read from the player on the first READY and cleared by
     * reset(); seekTo() ignores every request while it is zero.
     */
    private long duration;
    private Size videoSize;

    private ExtractorMediaSource.Factory mediaSourceFactory;
    private Throwable error;

    /**
     * Set by pause() and cleared by start(); while it is set, a READY callback re-applies the
     * pause instead of reporting PLAYING.
     */
    private boolean paused;
    /**
     * False from each prepare until the first READY arrives, so PREPARED is reported at most once
     * per prepare.
     */
    private boolean readySeen;
    /**
     * Clip bounds in milliseconds; -1 means no clipping, and start() applies them only when they
     * form a valid range.
     */
    private long clipStart = -1;
    private long clipEnd = -1;
    /**
     * A negative value means no volume was chosen, so unmuting falls back to full volume 1.
     */
    private float volume = -1;

    private StateListener stateListener;
    private VideoEventListener eventListener;

    public ExoVideoPlayer(Context context) {
        this.context = context.getApplicationContext();
        // Registers this object for both playback events and video events; both kinds feed the
        // listeners that are set later.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this.context, new DefaultTrackSelector());
        exoPlayer.addListener(this);
        exoPlayer.getVideoComponent().addVideoListener(this);
        state = STATE_IDLE;
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.setVideoSurface(surface);
    }

    @Override
    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public long getPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public void setClipRange(long clipStart, long clipEnd) {
        this.clipStart = clipStart;
        this.clipEnd = clipEnd;
    }

    @Override
    public void setEventListener(VideoEventListener listener) {
        eventListener = listener;
    }

    /**
     * Resumes a player that is already prepared; PLAYING is stored and reported right away instead
     * of waiting for a READY callback.
     */
    protected void startPlayback() {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.setPlayWhenReady(true);
        updateState(STATE_PLAYING, true);
    }

    /**
     * Notifies the listener without touching the stored state; a call from another thread is
     * re-posted to the main thread, so the listener always runs there.
     */
    protected void dispatchState(int state) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    dispatchState(state);
                }
            });
        } else {
            if (stateListener != null) {
                stateListener.onStateChanged(this, state);
            }
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Stores a new state on the main thread and posts itself there when called from elsewhere, so
     * callers off the main thread see the change only later. A state equal to the current one is
     * dropped, so repeated callbacks such as two READY events produce one notification. With
     * immediately false the state changes silently, which is how reset() and stop() use it.
     */
    protected void updateState(int state, boolean immediately) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    updateState(state, immediately);
                }
            });
        } else {
            if (this.state == state) {
                return;
            }
            this.state = state;
            if (immediately) {
                dispatchState(state);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public void mute(boolean mute) {
        if (exoPlayer != null) {
            if (mute) {
                exoPlayer.setVolume(0);
            } else {
                exoPlayer.setVolume(volume >= 0 ? volume : 1);
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        this.error = error;
        updateState(STATE_PREPARE_ERROR, true);
        if (error != null) {
            error.printStackTrace();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        final int newState;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                newState = STATE_BUFFERING;
                break;
            case Player.STATE_ENDED:
                newState = STATE_PLAYBACK_COMPLETED;
                break;
            case Player.STATE_IDLE:
                newState = STATE_IDLE;
                break;
            case Player.STATE_READY:
                // A pause requested before this READY: the duration is still captured and
                // readySeen is set, so a later resume is not treated as a first READY. pause()
                // then halts playback and reports PAUSED instead of PLAYING.
                if (paused) {
                    if (exoPlayer != null) {
                        duration = exoPlayer.getDuration();
                    }
                    readySeen = true;
                    pause();
                    return;
                }
                // The first READY after preparing records the duration and, unless playback was
                // already resumed, reports PREPARED before PLAYING.
                if (!readySeen) {
                    readySeen = true;
                    if (exoPlayer != null) {
                        duration = exoPlayer.getDuration();
                    }
                    // Example: after start() the state is PREPARE, so the listener receives
                    // PREPARED here and then PLAYING from the updateState call below.
                    if (!isPlaying()) {
                        updateState(STATE_PREPARED, true);
                    }
                    newState = STATE_PLAYING;
                } else {
                    newState = STATE_PLAYING;
                }
                break;
            default:
                return;
        }

        updateState(newState, true);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // A period transition, such as a loop under setLooping(true), reaches listeners as
        // COMPLETED followed by PLAYING, while the stored state stays unchanged.
        if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION) {
            dispatchState(STATE_PLAYBACK_COMPLETED);
            if (isPlaying()) {
                dispatchState(STATE_PLAYING);
            }
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (eventListener != null) {
            eventListener.onFirstFrameRendered();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        videoSize = new Size(width, height);
        if (eventListener != null) {
            eventListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            // Only a player past IDLE reports PAUSED; the flag below is set either way, and it is
            // what a pending READY checks.
            if (state > STATE_IDLE) {
                updateState(STATE_PAUSED, true);
            }
        }
        paused = true;
    }

    @Override
    public synchronized void release() {
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.clearVideoSurface();
        reset();
        mediaSourceFactory = null;
        stateListener = null;
        eventListener = null;
        exoPlayer.release();
        exoPlayer = null;
    }

    @Override
    public void reset() {
        // The silent IDLE below also moves an error state back to IDLE, which stop() leaves alone.
        // Clearing source means start() needs a new setSource() before it can play again.
        stop();
        updateState(STATE_IDLE, false);
        duration = 0;
        clipStart = clipEnd = -1;
        videoSize = null;
        source = null;
    }

    @Override
    public void seekTo(long position) {
        // Seeks only inside a known length; before the first READY the duration is 0 and the call
        // is ignored.
        if (exoPlayer != null && duration > 0 && position <= duration && position >= 0) {
            exoPlayer.seekTo(position);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (exoPlayer == null) {
            return;
        }
        if (looping) {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setSource(String url) {
        source = url;
    }

    @Override
    public synchronized void start() {
        // Already playing is a no-op. Otherwise paused and error are cleared first, so a READY
        // caused by this call is not turned back into a pause.
        if (isPlaying()) {
            return;
        }
        paused = false;
        error = null;
        // A released player or a missing source becomes PREPARE_ERROR through onPlayerError
        // instead of a thrown exception.
        if (exoPlayer == null || source == null) {
            onPlayerError(ExoPlaybackException.createForSource(new IOException("Player is released or no video source to play")));
            return;
        }
        try {
            // PREPARED, PLAYING, BUFFERING, PAUSED and COMPLETED all resume the existing
            // preparation, and a completed one is rewound to 0 first; IDLE, PREPARE and
            // PREPARE_ERROR rebuild the media source.
            if (state >= STATE_PREPARED) {
                if (state == STATE_PLAYBACK_COMPLETED) {
                    exoPlayer.seekTo(0);
                }
                startPlayback();
            } else {
                // PREPARE is stored without notifying, and listeners hear PREPARED at the first
                // READY. The data source factory is created once and reused until release().
                updateState(STATE_PREPARE, false);
                readySeen = false;
                if (mediaSourceFactory == null) {
                    mediaSourceFactory = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context, Util.getUserAgent(context, "Monkey")));
                }
                BaseMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(source));

                // ClippingMediaSource takes microseconds, so the millisecond bounds are scaled:
                // clipStart 2000 and clipEnd 5000 become 2,000,000 and 5,000,000, which plays
                // three seconds.
                if (clipStart >= 0 && clipEnd > 0 && clipStart < clipEnd) {
                    mediaSource = new ClippingMediaSource(mediaSource, clipStart * 1000, clipEnd * 1000);
                }
                // playWhenReady is set before prepare so that the first READY means playing;
                // errors thrown while building the source are turned into PREPARE_ERROR below.
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.prepare(mediaSource);
            }
        } catch (Exception e) {
            onPlayerError(ExoPlaybackException.createForSource(new IOException(e)));
        }
    }

    @Override
    public void stop() {
        // stop(true) also drops the media, so the next start() prepares from scratch; IDLE is
        // stored silently.
        if (exoPlayer != null && state > STATE_IDLE) {
            exoPlayer.stop(true);
            updateState(STATE_IDLE, false);
        }
    }
}
