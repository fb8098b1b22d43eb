// Stand-in for ExoPlayer 2's TrackGroupArray (listener argument only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
