// Stand-in for the Meicam video SDK's NvsVideoFrameRetriever: there are no frames, so every request gives null.
package com.meicam.sdk;

import android.graphics.Bitmap;

public class NvsVideoFrameRetriever {
    private final String videoFilePath;

    NvsVideoFrameRetriever(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public Bitmap getFrameAtTime(long videoTime, int videoFrameHeightGrade) {
        return null;
    }

    public Bitmap getFrameAtTimeWithCustomVideoFrameHeight(long videoTime, int videoFrameHeight) {
        return null;
    }

    public void release() {
    }
}
