// Stand-in for the Meicam video SDK's NvsVideoClip: a clip's file, trim and display settings.
package com.meicam.sdk;

public class NvsVideoClip {
    private final String filePath;
    private final long trimIn;
    private final long trimOut;
    private int extraVideoRotation;
    private float pan;
    private float scan;

    NvsVideoClip(String filePath, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void setExtraVideoRotation(int rotation) {
        this.extraVideoRotation = rotation;
    }

    public int getExtraVideoRotation() {
        return extraVideoRotation;
    }

    /**
     * Both values are only stored here; the SDK applies them to the clip's displayed picture.
     */
    public void setPanAndScan(float pan, float scan) {
        this.pan = pan;
        this.scan = scan;
    }
}
