package share;

/**
 * One share target: the name of its icon drawable and its label.
 */
public class ShareMediaItem {
    private String mediaImg;
    private String mediaName;

    public String getMediaImg() {
        return mediaImg;
    }

    public void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }
}
