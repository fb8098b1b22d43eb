// Stand-in for Snap Kit Creative: video content to share.
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public class SnapVideoContent extends SnapContent {
    private final SnapVideoFile videoFile;

    public SnapVideoContent(SnapVideoFile videoFile) {
        this.videoFile = videoFile;
    }
}
