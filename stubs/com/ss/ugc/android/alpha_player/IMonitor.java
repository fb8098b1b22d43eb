// Stand-in for ByteDance AlphaPlayer's IMonitor: the result of each play (state, player type, error).
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    void monitor(boolean state, String playType, int what, int extra, String errorInfo);
}
