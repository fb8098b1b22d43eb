// Stand-in for the Meicam video SDK's NvsVideoTrack (see NvsTrack): clips are recorded, not decoded.
package com.meicam.sdk;

public class NvsVideoTrack extends NvsTrack {

    /** The clip placed at inPoint (microseconds) for trimOut - trimIn, or null if it can't be placed. */
    public NvsVideoClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        if (!addSpan(filePath, inPoint, trimIn, trimOut)) {
            return null;
        }
        return new NvsVideoClip(filePath, trimIn, trimOut);
    }

    public boolean setBuiltinTransition(int srcClipIndex, String transitionName) {
        return srcClipIndex >= 0 && srcClipIndex < getClipCount();
    }
}
