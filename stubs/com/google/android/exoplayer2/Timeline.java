// Stand-in for ExoPlayer 2's Timeline (listener argument only).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
