// Stand-in for ExoPlayer 2's MediaSource: what the player is prepared with (see ExtractorMediaSource).
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /** The media's address. */
    Uri getUri();

    /** Start of the played range in microseconds (0: the beginning). */
    long getStartPositionUs();

    /** End of the played range in microseconds (Long.MIN_VALUE: the end). */
    long getEndPositionUs();
}
