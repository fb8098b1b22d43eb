/*
 * ImageView that keeps the mute flag as its selected state, so any state-dependent appearance
 * follows muting.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Click the icon of mute/unmute
 */
public class AudioMuteIconView extends ImageView {

    public AudioMuteIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the selected state changes; no listener or other field is touched.
     */
    public void setMute(boolean isMute) {
        if (isMute) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }
}
