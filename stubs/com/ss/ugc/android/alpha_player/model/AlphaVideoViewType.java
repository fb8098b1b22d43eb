// Stand-in for ByteDance AlphaPlayer's AlphaVideoViewType: the kind of view the video is drawn in.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
