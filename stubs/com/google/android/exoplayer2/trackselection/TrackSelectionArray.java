// Stand-in for ExoPlayer 2's TrackSelectionArray (listener argument only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
