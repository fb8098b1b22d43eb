// Stand-in for ByteDance AlphaPlayer's PlayerController: plays a gift video through its IMediaPlayer into a
// TextureView (the alpha channel is not composited). Prepared -> onVideoSizeChanged and startAction; end or
// error -> endAction; each play reports to the IMonitor. Released when the lifecycle owner is destroyed.
package com.ss.ugc.android.alpha_player.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.Configuration;
import com.ss.ugc.android.alpha_player.model.DataSource;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import java.io.IOException;

public class PlayerController implements IPlayerController, IMediaPlayer.Listener {
    private final Context context;
    private final IMediaPlayer mediaPlayer;
    private final TextureView alphaView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerAction playerAction;
    private IMonitor monitor;
    private Surface surface;
    private ScaleType scaleType = ScaleType.ScaleToFill;
    private boolean released;

    public static PlayerController get(Configuration configuration, IMediaPlayer mediaPlayer) {
        return new PlayerController(configuration, mediaPlayer != null ? mediaPlayer : new DefaultSystemPlayer());
    }

    private PlayerController(Configuration configuration, IMediaPlayer mediaPlayer) {
        this.context = configuration.getContext();
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setListener(this);
        // This stub ignores the view type in Configuration and always draws into a plain
        // TextureView; the library builds a GL surface or GL texture view as the configuration
        // asks, and that view is what composites the alpha.
        alphaView = new TextureView(context);
        alphaView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mediaPlayer.setSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        if (configuration.getLifecycleOwner() != null) {
            configuration.getLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    release();
                }
            });
        }
    }

    @Override
    public void setPlayerAction(IPlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    @Override
    public void setMonitor(IMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void attachAlphaView(ViewGroup parentView) {
        if (alphaView.getParent() == null) {
            parentView.addView(alphaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void detachAlphaView(ViewGroup parentView) {
        parentView.removeView(alphaView);
    }

    @Override
    public View getView() {
        return alphaView;
    }

    @Override
    public void startWithDataSource(DataSource dataSource) {
        if (released) {
            return;
        }
        // The library checks dataSource.isValid() first and, for an invalid source, ends at once
        // with endAction and a failed report to the monitor; this stub makes no such check before
        // handing the path to the player.
        int orientation = context.getResources().getConfiguration().orientation;
        scaleType = dataSource.getScaleType(orientation);
        try {
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(dataSource.getPath(orientation));
            mediaPlayer.setLooping(dataSource.isLooping());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(0, 0, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onPrepared(int videoWidth, int videoHeight) {
        mainHandler.post(() -> {
            if (released) {
                return;
            }
            if (playerAction != null) {
                playerAction.onVideoSizeChanged(videoWidth, videoHeight, scaleType != null ? scaleType : ScaleType.ScaleToFill);
                playerAction.startAction();
            }
            mediaPlayer.start();
            alphaView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onCompletion() {
        mainHandler.post(() -> {
            alphaView.setVisibility(View.GONE);
            if (monitor != null) {
                monitor.monitor(true, mediaPlayer.getPlayerType(), 0, 0, "");
            }
            if (playerAction != null) {
                playerAction.endAction();
            }
        });
    }

    @Override
    public void onError(int what, int extra, String desc) {
        mainHandler.post(() -> {
            if (monitor != null) {
                monitor.monitor(false, mediaPlayer.getPlayerType(), what, extra, desc);
            }
            if (playerAction != null) {
                playerAction.endAction();
            }
        });
    }

    @Override
    public void stop() {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
