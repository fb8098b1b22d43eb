/*
 * Observes decoded remote video frames and draws each one on the RemoteRenderer stored for its uid
 * in the public renderers map. Every other observer hook declines frames. The render path matches
 * the anonymous observer in AgoraVideoServiceImpl, including skipping a repeated frame object.
 */
package cool.monkey.android.service.video;

import cool.monkey.android.renderer.RemoteRenderer;

import io.agora.base.VideoFrame;
import io.agora.rtc2.video.IVideoFrameObserver;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class RemoteFrameObserver implements IVideoFrameObserver {

    /**
     * Keyed by remote uid. A frame for a uid with no entry is not drawn.
     */
    public HashMap<Integer, RemoteRenderer> renderers = new HashMap<>();
    private VideoFrame lastFrame;


    @Override
    public int getVideoFormatPreference() {
        return 4;
    }

    @Override
    public int getObservedFramePosition() {
        return 2;
    }

    @Override
    public int getVideoFrameProcessMode() {
        return 0;
    }

    @Override
    public boolean getRotationApplied() {
        return false;
    }

    @Override
    public boolean getMirrorApplied() {
        return false;
    }

    @Override
    public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
        return false;
    }

    @Override
    public boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame) {
        return false;
    }

    @Override
    public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
        return false;
    }

    @Override
    public boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
        // The same frame object delivered twice in a row is drawn only once.
        if (videoFrame != lastFrame) {
            lastFrame = videoFrame;
            try {
                VideoFrame.Buffer buffer = videoFrame.getBuffer();
                // A buffer that is not an RgbaBuffer throws ClassCastException, which the empty
                // catch swallows, so that frame is skipped.
                VideoFrame.RgbaBuffer rgbaBuffer = (VideoFrame.RgbaBuffer) buffer;
                ByteBuffer data = rgbaBuffer.getData();
                RemoteRenderer videoRenderer = renderers.get(uid);
                if (videoRenderer != null) {
                    videoRenderer.renderFrame(data, videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight(), videoFrame.getRotation());
                }
            } catch (Exception e) {

            }
        }
        return true;
    }
}
