// Stand-in for ExoPlayer 2's ClippingMediaSource: plays only [startPositionUs, endPositionUs) of another source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public final class ClippingMediaSource extends BaseMediaSource {
    private final MediaSource mediaSource;
    private final long startPositionUs;
    private final long endPositionUs;

    /**
     * ExoPlayer's constructor also rejects a negative start position; no such check is made here.
     */
    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }

    @Override
    public Uri getUri() {
        return mediaSource.getUri();
    }

    @Override
    public long getStartPositionUs() {
        return startPositionUs;
    }

    @Override
    public long getEndPositionUs() {
        return endPositionUs;
    }
}
