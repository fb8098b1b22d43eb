package cool.monkey.android.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Plays a local audio file between a start and an end position (milliseconds). At the end it
 * goes back to the start when looping, otherwise it pauses.
 */
public class AudioPlayer {

    private static final long CHECK_INTERVAL = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String source;
    private boolean looping;
    private long rangeStart;
    private long rangeEnd = -1;
    private float volume = 1f;

    private final Runnable rangeCheck = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            if (rangeEnd > 0 && mediaPlayer.getCurrentPosition() >= rangeEnd) {
                if (looping) {
                    mediaPlayer.seekTo((int) rangeStart);
                } else {
                    mediaPlayer.pause();
                    return;
                }
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public AudioPlayer(Context context) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSource(String path) {
        if (!TextUtils.equals(this.source, path)) {
            release();
        }
        this.source = path;
    }

    public void setRange(long start, long end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Prepares the source (on first start after setSource or reset) and plays from the range start. */
    public void start() {
        if (mediaPlayer == null) {
            if (source == null) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(source);
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                release();
                return;
            }
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.seekTo((int) rangeStart);
        }
        mediaPlayer.start();
        handler.removeCallbacks(rangeCheck);
        handler.post(rangeCheck);
    }

    public void pause() {
        handler.removeCallbacks(rangeCheck);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Moves to position (milliseconds in the file), not before the range start. */
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) Math.max(rangeStart, position));
        }
    }

    /** Position in the file, in milliseconds. */
    public long getPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /** Drops the prepared source; the next start prepares the source set then. */
    public void reset() {
        release();
    }

    public void release() {
        handler.removeCallbacks(rangeCheck);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
