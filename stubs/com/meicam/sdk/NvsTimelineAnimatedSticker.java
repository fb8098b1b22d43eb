// Stand-in for the Meicam video SDK's NvsTimelineAnimatedSticker: a sticker placed on a timeline (never drawn).
package com.meicam.sdk;

public class NvsTimelineAnimatedSticker {
    private final long inPoint;
    private final long duration;
    private final String packageId;

    NvsTimelineAnimatedSticker(long inPoint, long duration, String packageId) {
        this.inPoint = inPoint;
        this.duration = duration;
        this.packageId = packageId;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return inPoint + duration;
    }

    public String getAnimatedStickerPackageId() {
        return packageId;
    }
}
