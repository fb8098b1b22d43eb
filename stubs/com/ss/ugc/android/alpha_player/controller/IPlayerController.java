// Stand-in for ByteDance AlphaPlayer's IPlayerController (see PlayerController).
package com.ss.ugc.android.alpha_player.controller;

import android.view.View;
import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

public interface IPlayerController {
    void setPlayerAction(IPlayerAction playerAction);

    void setMonitor(IMonitor monitor);

    void attachAlphaView(ViewGroup parentView);

    void detachAlphaView(ViewGroup parentView);

    void startWithDataSource(DataSource dataSource);

    void stop();

    void release();

    View getView();
}
