// Stand-in for ByteDance AlphaPlayer's IMediaPlayer: the decoder a PlayerController plays through.
package com.ss.ugc.android.alpha_player.player;

import android.view.Surface;

public interface IMediaPlayer {
    interface Listener {
        void onPrepared(int videoWidth, int videoHeight);

        void onCompletion();

        void onError(int what, int extra, String desc);
    }

    void setListener(Listener listener);

    void setSurface(Surface surface);

    void setDataSource(String dataPath) throws java.io.IOException;

    void setLooping(boolean looping);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    String getPlayerType();
}
