// Stand-in for ExoPlayer 2's SimpleExoPlayer, handing playback on to android.media.MediaPlayer.
// Listener events arrive on the thread that created the player (its Looper), as with ExoPlayer: BUFFERING while
// preparing, READY once prepared, ENDED at the end (or a PERIOD_TRANSITION discontinuity when repeating one),
// errors as ExoPlaybackException. A ClippingMediaSource range is honoured by seeking and by watching the position.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player, Player.VideoComponent {
    private static final long CLIP_CHECK_INTERVAL_MS = 50;

    private final Context context;
    private final Handler handler;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1;
    private long clipStartMs;
    private long clipEndMs = -1;

    private final Runnable clipEndCheck = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !prepared || clipEndMs < 0) {
                return;
            }
            if (mediaPlayer.getCurrentPosition() >= clipEndMs) {
                onReachedEnd();
            } else if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, CLIP_CHECK_INTERVAL_MS);
            }
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public VideoComponent getVideoComponent() {
        return this;
    }

    @Override
    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    @Override
    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void clearVideoSurface() {
        setVideoSurface(null);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        clipStartMs = Math.max(0, mediaSource.getStartPositionUs() / 1000);
        clipEndMs = mediaSource.getEndPositionUs() == Long.MIN_VALUE ? -1 : mediaSource.getEndPositionUs() / 1000;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            if (clipStartMs > 0) {
                // MediaPlayer.seekTo(int) lands on a sync frame, so playback can begin somewhat
                // before the clip start, whereas ClippingMediaSource starts exactly there.
                mp.seekTo((int) clipStartMs);
            }
            if (playWhenReady) {
                mp.start();
                scheduleClipCheck();
            }
            setPlaybackState(STATE_READY);
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (VideoListener listener : videoListeners) {
                // Rotation is always 0 and pixel ratio always 1 here, whereas ExoPlayer reports
                // the track's unapplied rotation and pixel aspect ratio.
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (VideoListener listener : videoListeners) {
                    listener.onRenderedFirstFrame();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlaybackState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlaybackState(STATE_READY);
            }
            return false;
        });
        player.setOnCompletionListener(mp -> onReachedEnd());
        player.setOnErrorListener((mp, what, extra) -> {
            reportError(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(context, mediaSource.getUri());
            player.setSurface(surface);
            player.setVolume(volume, volume);
            setPlaybackState(STATE_BUFFERING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void onReachedEnd() {
        if (mediaPlayer == null) {
            return;
        }
        if (repeatMode == REPEAT_MODE_ONE) {
            mediaPlayer.seekTo((int) clipStartMs);
            mediaPlayer.start();
            scheduleClipCheck();
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setPlaybackState(STATE_ENDED);
        }
    }

    private void scheduleClipCheck() {
        if (clipEndMs >= 0) {
            handler.removeCallbacks(clipEndCheck);
            // Polling every 50 ms lets playback run up to about that long past the clip end,
            // whereas ExoPlayer's clipping stops exactly at it.
            handler.postDelayed(clipEndCheck, CLIP_CHECK_INTERVAL_MS);
        }
    }

    private void reportError(IOException cause) {
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        handler.post(() -> {
            releaseMediaPlayer();
            // State turns IDLE here without onPlayerStateChanged, unlike ExoPlayer, which reports
            // the IDLE state along with the error.
            playbackState = STATE_IDLE;
            for (EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    private void setPlaybackState(int state) {
        handler.post(() -> {
            playbackState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
                scheduleClipCheck();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        // Nothing is reported while IDLE in this stub, whereas ExoPlayer reports
        // onPlayerStateChanged for each playWhenReady change in any state.
        if (playbackState != STATE_IDLE) {
            setPlaybackState(playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        // Listeners hear every call here, even when the mode is unchanged, whereas ExoPlayer
        // notifies only on a change.
        for (EventListener listener : listeners) {
            listener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek before preparation is dropped, and no SEEK discontinuity is reported, whereas
        // ExoPlayer keeps a pending seek position and reports seeks as SEEK discontinuities.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) (clipStartMs + positionMs));
            handler.post(() -> {
                for (EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            });
        }
    }

    @Override
    public void stop(boolean reset) {
        releaseMediaPlayer();
        if (playbackState != STATE_IDLE) {
            setPlaybackState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        listeners.clear();
        videoListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void releaseMediaPlayer() {
        handler.removeCallbacks(clipEndCheck);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            player.release();
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || !prepared) {
            // Before preparation this gives 0, whereas ExoPlayer gives C.TIME_UNSET while the
            // duration is unknown.
            return 0;
        }
        long end = clipEndMs >= 0 ? Math.min(clipEndMs, mediaPlayer.getDuration()) : mediaPlayer.getDuration();
        return Math.max(0, end - clipStartMs);
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null || !prepared) {
            return 0;
        }
        return Math.max(0, mediaPlayer.getCurrentPosition() - clipStartMs);
    }
}
