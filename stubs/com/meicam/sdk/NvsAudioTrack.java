// Stand-in for the Meicam video SDK's NvsAudioTrack (see NvsTrack): clips are recorded, not decoded.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {

    public boolean addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        return addSpan(filePath, inPoint, trimIn, trimOut);
    }
}
