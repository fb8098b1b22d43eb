// Stand-in for ExoPlayer 2's BaseMediaSource: the base of the media sources.
package com.google.android.exoplayer2.source;

public abstract class BaseMediaSource implements MediaSource {
    @Override
    public long getStartPositionUs() {
        return 0;
    }

    @Override
    public long getEndPositionUs() {
        return Long.MIN_VALUE;
    }
}
