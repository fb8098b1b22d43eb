/*
 * Plays one video source inside this view. It creates a holder that adds its own TextureView or
 * SurfaceView child and builds an ExoVideoPlayer only once that child's surface is ready. play()
 * makes or reuses the holder. The holder's surface callback builds the player, applies any pending
 * seek or clip range, starts it, and pauses at once if a pause arrived before the player existed.
 * Looping, mute and seek go to the live player when there is one and are otherwise kept in fields
 * for the next player. Losing the surface releases the holder, so the following play() builds a
 * fresh holder and player.
 */
package cool.monkey.android.mvp.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import cool.monkey.android.R;
import cool.monkey.android.player.ExoVideoPlayer;
import cool.monkey.android.player.VideoPlayer;
import player.PlayerManager;

/**
 * Video view that plays through a TextureView or a SurfaceView holder.
 */
public class MonkeyPlayerView extends PlayerViewBase implements VideoPlayer.VideoEventListener, VideoPlayer.StateListener {
    private static final String TAG = "PlayerView";
    /**
     * Receives player state changes forwarded by onStateChanged; while null they are dropped.
     */
    private VideoPlayer.StateListener stateListener;
    private VideoPlayer.VideoEventListener infoListener;

    private String source;
    private boolean looping = true;
    private boolean useTextureView;

    /**
     * Seek target applied before the next start, with -1 meaning none. It starts at 0, so the
     * first start seeks to position 0.
     */
    private long pendingSeekPosition;
    /**
     * Set only when pausing with no player yet. play() clears it, and a surface callback that sees it
     * pauses right after starting.
     */
    private boolean paused = false;
    /**
     * Clip start passed with pendingDuration to setClipRange before the next start; -1 means no
     * clip range is pending.
     */
    private long pendingPosition = -1;
    private long pendingDuration = -1;
    /**
     * Current holder. play() replaces it when it is null, released or holding another source, and
     * releasePlayer() sets it to null.
     */
    private PlayerHolder playerHolder;
    private boolean mute = false;
    private boolean autoPlay;
    /**
     * When set, it takes over window focus changes and the built-in play-on-focus and
     * pause-on-blur handling is skipped.
     */
    private MonkeyPlayerView.PlayerFocusListener focusListener;

    public MonkeyPlayerView(Context context) {
        super(context);
        initView(context, null);
    }

    public MonkeyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Seeks at once only when the holder's player exists and has a source. Otherwise the position
     * is kept and applied before the next start, so a seek made before playback begins is not
     * lost.
     */
    public void seekTo(long position) {
        if (playerHolder == null || !playerHolder.seekTo(position)) {
            pendingSeekPosition = position;
        }
    }

    public void setAutoReleaseCallback(MonkeyPlayerView.AutoReleaseCallback autoReleaseCallback) {
    }

    public void setStateListener(VideoPlayer.StateListener listener) {
        stateListener = listener;
    }

    public void setInfoListener(VideoPlayer.VideoEventListener listener) {
        infoListener = listener;
    }

    public void setLooping(boolean looping) {
        // The value is kept so that a holder created later by play(), and each player it builds,
        // get it too.
        this.looping = looping;
        if (playerHolder != null) {
            playerHolder.setLooping(looping);
        }
    }

    public void setMute(boolean value) {
        // Kept because buildPlayer reads it when the next player is made.
        this.mute = value;
        if (playerHolder != null) playerHolder.setMute(value);
    }

    public void setSource(String source) {
        this.source = source;
        // An existing holder takes the new source in place and marks it changed. play() then keeps
        // that holder, since it now matches, and resets its player onto the new source instead of
        // building a new one.
        if (playerHolder != null) playerHolder.setSource(source);
        if (autoPlay) play();
    }

    /**
     * With auto play on, setting a source starts playing it.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPlayerFocusChanged(PlayerFocusListener listener) {
        focusListener = listener;
    }

    public void setUseTextureView(boolean value) {
        useTextureView = value;
    }

    public VideoPlayer getPlayer() {
        return playerHolder != null ? playerHolder.getPlayer() : null;
    }

    /**
     * False when no player exists yet, so idle means a built player that is not playing, not
     * merely that nothing is playing.
     */
    public boolean isIdle() {
        final VideoPlayer player = playerHolder != null ? playerHolder.getPlayer() : null;
        return player != null && !player.isPlaying();
    }

    public boolean isPlaying() {
        final VideoPlayer player = playerHolder != null ? playerHolder.getPlayer() : null;
        return player != null && player.isPlaying();
    }

    /**
     * With a new holder this call only adds the surface child; playback then starts from that
     * child's surface callback.
     */
    public void play() {
        final String source = this.source;
        if (TextUtils.isEmpty(source)) return;
        paused = false;

        // A released holder cannot be restarted, so it is replaced, as is a holder that holds a
        // different source.
        if (playerHolder == null || playerHolder.isReleased() || !playerHolder.matchesSource(source)) {
            releasePlayer();
            // useTextureView is read only here, so changing it affects only the next holder.
            playerHolder = useTextureView ? new TextureViewHolder() : new SurfaceViewHolder();
            playerHolder.setLooping(looping);
            playerHolder.setSource(source);
        }
        playerHolder.play();
    }

    public void stopAndHide() {
        // Alpha 0 hides the view. Only TextureViewHolder sets it back to 1, when its first frame
        // is rendered.
        setAlpha(0f);
        if (playerHolder != null) playerHolder.stop();
    }

    /**
     * Returns true only if a live player was playing and got paused. With no player yet it records
     * the request in paused and returns false.
     */
    public boolean pausePlayback() {
        if (playerHolder != null && playerHolder.getPlayer() != null) {
            return playerHolder.pause();
        }
        paused = true;
        return false;
    }

    /**
     * Stops playback and leaves the view as it is; the next play() starts from the beginning.
     */
    public void reset() {
        if (playerHolder != null) playerHolder.stop();
    }

    public void release() {
        releasePlayer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        final MonkeyPlayerView.PlayerFocusListener listener = focusListener;
        if (listener != null) {
            listener.onFocusChanged(hasWindowFocus);
        } else {
            // Without a listener, regaining focus starts or resumes playback and losing focus
            // pauses it.
            if (hasWindowFocus && !isPlaying()) {
                play();
            }
            if (!hasWindowFocus && isPlaying()) {
                pausePlayback();
            }
        }
    }

    @Override
    public void onStateChanged(VideoPlayer player, int state) {
        if (stateListener != null) stateListener.onStateChanged(player, state);
    }

    @Override
    public void onFirstFrameRendered() {
        if (infoListener != null) infoListener.onFirstFrameRendered();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "Video size: (" + width + "," + height + ")");
        // The base view handles the new size before outside listeners hear of it.
        setVideoSize(width, height);
        if (infoListener != null) infoListener.onVideoSizeChanged(width, height);
    }

    private void initView(Context context, AttributeSet attrs) {
        // TextureView holders are the default; attrs are not read.
        setUseTextureView(true);
    }

    /**
     * Each surface child fills this view and is centred in it.
     */
    protected FrameLayout.LayoutParams createLayoutParams() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * A holder's release() returns early once it has been released, so this and the surface-loss
     * callback may both call it.
     */
    private void releasePlayer() {
        if (playerHolder != null) {
            playerHolder.release();
            playerHolder = null;
        }
    }

    /**
     * Wires the new player so its state changes reach this view and its video events reach the
     * holder. It copies the current looping and mute values and registers the player through
     * PlayerManager.getInstance().
     */
    private VideoPlayer buildPlayer(PlayerHolder holder) {
        VideoPlayer player = new ExoVideoPlayer(getContext());
        player.setStateListener(this);
        player.setEventListener(holder);
        player.setLooping(looping);
        player.mute(mute);
        PlayerManager.getInstance().register(player);
        return player;
    }

    /**
     * Applies the pending seek, then the pending clip range, then starts, resetting each to -1 so
     * it is applied only once. Example: seekTo(5000) before the surface exists leaves 5000
     * pending; the surface callback seeks to 5000, sets it to -1 and starts.
     */
    private void applyPendingAndStart(VideoPlayer player) {
        if (player != null) {
            if (pendingSeekPosition >= 0) {
                player.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1L;
            }

            if (pendingPosition >= 0) {
                player.setClipRange(pendingPosition, pendingDuration);
                pendingPosition = -1L;
                pendingDuration = -1L;
            }
            player.start();
        }
    }

    private void onSurfaceLost() {
    }

    public interface AutoReleaseCallback {
    }

    public interface PlayerFocusListener {
        void onFocusChanged(boolean hasWindowFocus);
    }

    /**
     * play() replaces a released holder instead of reusing it.
     */
    private interface PlayerHolder extends VideoPlayer.VideoEventListener {
        boolean isReleased ();
        void play();

        void stop();

        boolean pause();

        boolean release();

        void setSource(String source);

        void setMute(boolean value);

        boolean matchesSource(String source);

        VideoPlayer getPlayer();

        void setLooping(boolean looping);

        boolean seekTo(long position);
    }

    /**
     * Builds its player lazily in surfaceCreated, because the player needs the SurfaceHolder's
     * surface.
     */
    private class SurfaceViewHolder implements PlayerHolder, SurfaceHolder.Callback {
        private SurfaceView surfaceView;
        private String source;
        private boolean sourceChanged = false;
        private VideoPlayer player;
        private boolean released = false;

        @Override
        public boolean isReleased() {
            return released;
        }

        private void createSurfaceView() {
            // Removing any earlier child with the player_view id keeps only the newest surface
            // child. Released holders leave their child in place, and it is removed here.
            View oldSurface = findViewById(R.id.player_view);
            if (oldSurface != null) {
                removeView(oldSurface);
            }
            SurfaceView playerSurface = new SurfaceView(getContext());
            surfaceView = playerSurface;
            playerSurface.setId(R.id.player_view);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(this);
            // A translucent format lets the surface hold transparent pixels.
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            addView(surfaceView, createLayoutParams());
        }

        /**
         * Detaches the state listener before releasing, so the released player sends no more
         * states to this view. The SurfaceView itself stays attached until a later holder removes
         * it.
         */
        private void releaseResources() {
           if (player!=null){
               player.setStateListener(null);
               player.setSurface(null);
               player.release();
               player = null;
           }
           surfaceView = null;
        }

        public boolean matchesSource(String source) {
            return source != null && source.equals(this.source);
        }

        public void onFirstFrameRendered() {
            MonkeyPlayerView.this.onFirstFrameRendered();
        }

        public void stop() {
            VideoPlayer player = getPlayer();
            if (player != null) player.stop();
        }

        public boolean pause() {
            VideoPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            } else {
                return false;
            }
        }

        public void onVideoSizeChanged(int width, int height) {
            MonkeyPlayerView.this.onVideoSizeChanged(width, height);
        }

        public VideoPlayer getPlayer() {
            return player;
        }

        /**
         * The first call only creates the surface, and surfaceCreated builds and starts the
         * player. Later calls restart the existing player, resetting it first if setSource changed
         * the source. If the surface exists but surfaceCreated has not run yet, this does nothing
         * and the callback starts playback.
         */
        public void play() {
            if (surfaceView == null) {
                createSurfaceView();
            } else {
                VideoPlayer player = getPlayer();
                if (player != null) {
                    if (sourceChanged) {
                        player.reset();
                        player.setSource(source);
                        sourceChanged = false;
                    }
                    applyPendingAndStart(player);
                }
            }
        }

        public boolean release() {
            // The lock makes the released check-and-set atomic, so exactly one caller runs
            // releaseResources and gets true.
            synchronized (this) {
                if (released) return false;
                released = true;
            }
            releaseResources();
            return true;
        }

        /**
         * Returning false when there is no player, or the player has no source yet, makes the view
         * keep the position pending.
         */
        public boolean seekTo(long position) {
            if (player != null && player.getSource() != null) {
                player.seekTo(position);
                return true;
            } else {
                return false;
            }
        }

        public void setLooping(boolean looping) {
            if (player != null) {
                player.setLooping(looping);
            }
        }

        public void setMute(boolean value) {
            VideoPlayer player = getPlayer();
            if (player != null) player.mute(value);
        }


        /**
         * Repeating the current non-empty source is ignored. Any other value, including an empty
         * one, marks the source changed so the next play() resets the player.
         */
        public void setSource(String source) {
            if (!TextUtils.isEmpty(source) && source.equals(this.source)) return;
            this.source = source;
            sourceChanged = true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder serviceHolder) {
            // A callback that arrives after release must not build a new player.
            if (released) return;
            VideoPlayer player = getPlayer();
            if (player == null) {
                player = buildPlayer(this);
                player.setEventListener(this);
                this.player = player;
                player.setSource(source);
                // The player has just been given the source, so the next play() need not reset it.
                sourceChanged = false;
                player.setLooping(MonkeyPlayerView.this.looping);
                player.setSurface(serviceHolder.getSurface());
            }
            applyPendingAndStart(player);
            if (MonkeyPlayerView.this.paused) player.pause();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Without a surface the player is released and this holder is marked released, so the
            // next play() makes a new holder.
            release();
            onSurfaceLost();
        }
    }

    /**
     * Mirrors SurfaceViewHolder, but builds its player in onSurfaceTextureAvailable and reveals
     * the view on the first frame.
     */
    private class TextureViewHolder implements PlayerHolder, TextureView.SurfaceTextureListener {
        private TextureView textureView;
        private String source;
        private boolean sourceChanged = false;
        private VideoPlayer player;
        private boolean released = false;

        private void createTextureView() {
            View oldSurface = findViewById(R.id.player_view);
            if (oldSurface != null) {
                removeView(oldSurface);
            }
            TextureView videoPlayerView = new TextureView(getContext());
            textureView = videoPlayerView;
            videoPlayerView.setId(R.id.player_view);
            textureView.setSurfaceTextureListener(this);
            addView(textureView, createLayoutParams());
        }

        private void releaseResources() {
           if (player!=null){
               player.setStateListener(null);
               player.setSurface(null);
               player.release();
               player = null;
           }
           textureView = null;
        }

        public boolean matchesSource(String source) {
            return source != null && source.equals(this.source);
        }

        public boolean isReleased() {
            return released;
        }

        public void onFirstFrameRendered() {
            // Restores the alpha that stopAndHide sets to 0, so a hidden view reappears only once
            // a frame is drawn.
            setAlpha(1f);
            MonkeyPlayerView.this.onFirstFrameRendered();
        }

        public void stop() {
            VideoPlayer player = getPlayer();
            if (player != null) player.stop();
        }

        public boolean pause() {
            VideoPlayer player = getPlayer();
            if (player != null && player.isPlaying()) {
                player.pause();
                return true;
            } else {
                return false;
            }
        }

        public void onVideoSizeChanged(int width, int height) {
            MonkeyPlayerView.this.onVideoSizeChanged(width, height);
        }

        public VideoPlayer getPlayer() {
            return player;
        }

        public void play() {
            if (textureView == null) {
                createTextureView();
            } else {
                VideoPlayer player = getPlayer();
                if (player != null) {
                    if (sourceChanged) {
                        player.reset();
                        player.setSource(source);
                        sourceChanged = false;
                    }
                    applyPendingAndStart(player);
                }
            }
        }

        public boolean release() {
            synchronized (this) {
                if (released) return false;
                released = true;
            }
            releaseResources();
            return true;
        }

        public boolean seekTo(long position) {
            if (player != null && player.getSource() != null) {
                player.seekTo(position);
                return true;
            } else {
                return false;
            }
        }

        public void setLooping(boolean looping) {
            if (player != null) {
                player.setLooping(looping);
            }
        }

        public void setMute(boolean value) {
            VideoPlayer player = getPlayer();
            if (player != null) player.mute(value);
        }

        public void setSource(String source) {
            if (!TextUtils.isEmpty(source) && source.equals(this.source)) return;
            this.source = source;
            sourceChanged = true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log.d(TAG, "Surface Created :" + surface);
            if (released) return;
            VideoPlayer player = getPlayer();
            if (player == null) {
                player = buildPlayer(this);
                this.player = player;
                player.setSource(source);
                sourceChanged = false;
                player.setLooping(MonkeyPlayerView.this.looping);
                // The player draws into a Surface that wraps the TextureView's SurfaceTexture.
                player.setSurface(new Surface(surface));
            }
            applyPendingAndStart(player);
            if (MonkeyPlayerView.this.paused) player.pause();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            Log.d(TAG, "Surface Destroyed :" + surfaceTexture);
            release();
            onSurfaceLost();
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
