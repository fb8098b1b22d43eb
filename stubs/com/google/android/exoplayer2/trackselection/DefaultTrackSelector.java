// Stand-in for ExoPlayer 2's DefaultTrackSelector: the player plays the default tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector() {
    }
}
