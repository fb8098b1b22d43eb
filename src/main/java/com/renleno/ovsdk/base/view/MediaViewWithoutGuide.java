/*
 * Media view whose content is a layout resource found by name at runtime and inflated with this
 * view as its parent.
 */
package com.renleno.ovsdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.BaseMediaView;

import utils.ResourceHelper;

public class MediaViewWithoutGuide extends BaseMediaView {
    public MediaViewWithoutGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void inflateLayout() {
        // The resource id is resolved from its name and type "layout", and the inflated children
        // are attached directly to this view.
        LayoutInflater.from(this.getContext()).inflate(ResourceHelper.getResourceId(this.getContext(), "myoffer_simple_player_no_g2c_media_ad_view", "layout"), this);
    }
}
