package cool.monkey.android.event;

import cool.monkey.android.data.VideoInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * A story video failed to upload; the screens showing the upload reset their progress or offer a
 * retry.
 */
public class UploadShotVideoFailedEvent {

    private final VideoInfo videoInfo;

    public UploadShotVideoFailedEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public static void post(VideoInfo videoInfo) {
        EventBus.getDefault().post(new UploadShotVideoFailedEvent(videoInfo));
    }
}
