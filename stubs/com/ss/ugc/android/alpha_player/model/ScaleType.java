// Stand-in for ByteDance AlphaPlayer's ScaleType: how the video is fitted in its view (by index).
package com.ss.ugc.android.alpha_player.model;

public enum ScaleType {
    ScaleToFill,
    ScaleAspectFitCenter,
    ScaleAspectFill,
    TopFill,
    BottomFill,
    LeftFill,
    RightFill,
    TopFit,
    BottomFit,
    LeftFit,
    RightFit;

    public static ScaleType convertFrom(int index) {
        ScaleType[] values = values();
        return index >= 0 && index < values.length ? values[index] : ScaleToFill;
    }
}
