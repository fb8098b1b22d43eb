// Stand-in for ByteDance AlphaPlayer's DefaultSystemPlayer: IMediaPlayer over android.media.MediaPlayer.
package com.ss.ugc.android.alpha_player.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

public class DefaultSystemPlayer implements IMediaPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private Listener listener;

    public DefaultSystemPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null) {
                listener.onPrepared(mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) {
                listener.onError(what, extra, "MediaPlayer error");
            }
            return true;
        });
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String dataPath) throws IOException {
        mediaPlayer.setDataSource(dataPath);
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public String getPlayerType() {
        return "DefaultSystemPlayer";
    }
}
