// Stand-in for Snap Kit Creative: content to share.
package com.snapchat.kit.sdk.creative.models;

public abstract class SnapContent {
    private String attachmentUrl;

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
