/*
 * Reports a finished shot-video upload to EventBus subscribers, bundling the video info, story
 * upload info, a push-notification flag and an index. Two static post overloads build and post a
 * new instance; the shorter one fixes the index at 0. All fields stay mutable through setters
 * after construction.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.VideoInfo;
import cool.monkey.android.data.story.UploadStoryInfo;

import org.greenrobot.eventbus.EventBus;

public class UploadShotVideoSuccessEvent {
    private VideoInfo videoInfo;
    private UploadStoryInfo uploadStoryInfo;
    private boolean isPushNotificationMessage;
    private int index;

    public UploadShotVideoSuccessEvent(
            VideoInfo videoInfo, UploadStoryInfo uploadStoryInfo,
            boolean isPushNotificationMessage, int index) {
        this.videoInfo = videoInfo;
        this.uploadStoryInfo = uploadStoryInfo;
        this.isPushNotificationMessage = isPushNotificationMessage;
        this.index = index;
    }

    public static void post(VideoInfo videoInfo, UploadStoryInfo uploadStoryInfo,
                            boolean isPushNotificationMessage) {
        // The index defaults to 0 here, so subscribers cannot tell this call apart from the
        // four-argument post with index 0.
        UploadShotVideoSuccessEvent event
                = new UploadShotVideoSuccessEvent(videoInfo, uploadStoryInfo,
                isPushNotificationMessage, 0);
        EventBus.getDefault().post(event);
    }

    public int getIndex() {
        return index;
    }

    public UploadStoryInfo getUploadStoryInfo() {
        return uploadStoryInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public boolean isPushNotificationMessage() {
        return isPushNotificationMessage;
    }

    /**
     * EventBus hands the same instance to every subscriber, so changing fields inside one handler
     * is visible to handlers that run later.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsPushNotificationMessage(boolean isPushNotificationMessage) {
        this.isPushNotificationMessage = isPushNotificationMessage;
    }

    public void setUploadStoryInfo(UploadStoryInfo uploadStoryInfo) {
        this.uploadStoryInfo = uploadStoryInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Same as the three-argument overload but with a caller-chosen index.
     */
    public static void post(VideoInfo videoInfo, UploadStoryInfo uploadStoryInfo,
                            boolean isPushNotificationMessage, int index) {
        UploadShotVideoSuccessEvent event
                = new UploadShotVideoSuccessEvent(videoInfo, uploadStoryInfo,
                isPushNotificationMessage, index);
        EventBus.getDefault().post(event);
    }
}
