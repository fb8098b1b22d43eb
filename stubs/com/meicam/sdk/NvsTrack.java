// Stand-in for the Meicam video SDK's NvsTrack: a track of clips, kept as a list of durations (no media).
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTrack {
    /** End points (timeline time, microseconds) of the clips on this track, in order. */
    final List<long[]> clipSpans = new ArrayList<>();
    private float leftVolumeGain = 1;
    private float rightVolumeGain = 1;

    /** Puts a clip at inPoint for trimOut - trimIn; false for an empty path or span. */
    boolean addSpan(String filePath, long inPoint, long trimIn, long trimOut) {
        if (filePath == null || filePath.isEmpty() || trimOut <= trimIn || inPoint < 0) {
            return false;
        }
        clipSpans.add(new long[]{inPoint, inPoint + (trimOut - trimIn)});
        return true;
    }

    public int getClipCount() {
        return clipSpans.size();
    }

    public long getDuration() {
        long duration = 0;
        for (long[] span : clipSpans) {
            duration = Math.max(duration, span[1]);
        }
        return duration;
    }

    public boolean removeAllClips() {
        clipSpans.clear();
        return true;
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        this.leftVolumeGain = leftVolumeGain;
        this.rightVolumeGain = rightVolumeGain;
    }

    public float getLeftVolumeGain() {
        return leftVolumeGain;
    }

    public float getRightVolumeGain() {
        return rightVolumeGain;
    }
}
