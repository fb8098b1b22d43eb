/*
 * Declares the playback contract that ExoVideoPlayer implements: a source, an optional clip range
 * and a surface are set first, then start() and the control calls follow, while two listener
 * interfaces report integer states and video events.
 */
package cool.monkey.android.player;

import android.view.Surface;

public interface VideoPlayer {

    void setSurface(Surface surface);

    void setStateListener(StateListener listener);

    long getPosition();

    /**
     * Both bounds are in milliseconds.
     */
    void setClipRange(long start, long end);

    void setEventListener(VideoEventListener listener);

    long getDuration();

    String getSource();

    int getState();

    boolean isPlaying();

    void mute(boolean mute);

    void pause();

    void release();

    void reset();

    void seekTo(long position);

    void setLooping(boolean looping);

    void setSource(String url);

    void start();

    void stop();

    interface VideoEventListener {

        void onFirstFrameRendered();

        void onVideoSizeChanged(int width, int height);
    }

    interface StateListener {

        void onStateChanged(VideoPlayer player, int state);
    }
}
