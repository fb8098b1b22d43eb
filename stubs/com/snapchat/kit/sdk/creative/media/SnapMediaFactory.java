// Stand-in for Snap Kit Creative: wraps media files.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapMediaFactory {
    public SnapVideoFile getSnapVideoFromFile(File file) {
        return new SnapVideoFile(file);
    }
}
