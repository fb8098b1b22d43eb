// Stand-in for Snap Kit Creative: a video to share.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapVideoFile {
    private final File file;

    SnapVideoFile(File file) {
        this.file = file;
    }
}
