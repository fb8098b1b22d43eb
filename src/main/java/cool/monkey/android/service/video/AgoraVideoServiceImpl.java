/*
 * Runs a video call on an Agora RtcEngine obtained from an AgoraEngineHolder. joinChannel
 * configures the encoder, enables video with an external frame source and sends the join request,
 * and the later onJoinChannelSuccess event creates the data stream whose id marks the service as
 * connected. Local textures go out through pushVideoFrame, remote video is drawn by one
 * RemoteRenderer per uid, created when that uid's first frame is decoded, and JSON messages travel
 * over the data stream. Nearly every engine event handler checks isConnected first, so events
 * before the join completes or after leaveChannel are dropped.
 */
package cool.monkey.android.service.video;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.AppConstants;

import app.dao.LogDataStore;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.mvp.video.model.VideoMessage;
import cool.monkey.android.renderer.RemoteRenderer;
import cool.monkey.android.renderer.filter.AdjustFilter;
import cool.monkey.android.renderer.filter.BlurFilter;
import cool.monkey.android.renderer.filter.FilterGroup;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ThreadUtils;

import debug.Logger2;

import collection.IntList;

import io.agora.base.TextureBuffer;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.RendererCommon;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AgoraVideoServiceImpl extends IRtcEngineEventHandler implements VideoService {
    private VideoServiceCallback callback;
    private Context context;
    private RtcEngine engine;

    /**
     * Id of the data stream created in onJoinChannelSuccess, and -1 outside a channel. isConnected
     * reads only this field, so it doubles as the connection flag. It is volatile so that engine
     * event handlers see writes made on other threads.
     */
    private volatile int streamId = -1;

    /**
     * Uids muted one at a time are recorded here so that unmuting everyone can also lift each
     * individual mute. Each list is guarded by synchronizing on the list itself.
     */
    private IntList mutedAudioUids = new IntList();
    private IntList mutedVideoUids = new IntList();
    /**
     * Holds one renderer per remote uid. It is written on the main thread in
     * onFirstRemoteVideoDecoded and read from the frame observer callback, which is why it is a
     * concurrent map. leaveChannel clears it.
     */
    private Map<Integer, RemoteRenderer> renderers = new ConcurrentHashMap<>();
    private boolean localVideoMuted = false;
    /**
     * Last frame handed to the render observer, so a frame object delivered twice in a row is
     * drawn only once.
     */
    private VideoFrame currentFrame;

    private String channelName;
    /**
     * Identity matrix attached to every pushed TextureBuffer, so local textures are sent
     * untransformed.
     */
    protected float[] textureMatrix =
            {
                    1.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f
            };
    private AgoraEngineHolder engineFactory;

    public AgoraVideoServiceImpl(AgoraEngineHolder factory) {
        this.engineFactory = factory;
    }

    /**
     * Maps fps to the first FRAME_RATE constant with an equal value and falls back to FPS_15 when
     * none matches, so fps 15 and an unmatched fps give the same setting. Orientation is always
     * fixed portrait. Without an engine, the configuration is built and then discarded.
     */
    private void applyEncoderConfig(int width, int height, int fps, int bitrate) {
        VideoEncoderConfiguration.FRAME_RATE fpsValue = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        for (VideoEncoderConfiguration.FRAME_RATE f : VideoEncoderConfiguration.FRAME_RATE.values()) {
            if (fps == f.getValue()) {
                fpsValue = f;
                break;
            }
        }
        VideoEncoderConfiguration encoderConfiguration = new VideoEncoderConfiguration(
                width,
                height,
                fpsValue,
                bitrate,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        if (engine != null) {
            engine.setVideoEncoderConfiguration(encoderConfiguration);
        }
    }

    private void applyEncoderConfigFromProfile(VideoEncoderConfigHelper.VideoEncoderConfig encoderConfig) {
        applyEncoderConfig(encoderConfig.getWidth(),
                encoderConfig.getHeight(),
                encoderConfig.getFps(),
                encoderConfig.getBitrate());
    }

    /**
     * Fetches the engine from the holder only once. A failure is logged and sent to Crashlytics
     * instead of being thrown, which leaves engine null for callers to check.
     */
    private void initEngine(Context c) {
        try {
            if (engine == null) {
                engine = engineFactory.getRtcEngine();
            }
        } catch (Exception e) {
            logInfo("init RtcEngine: Failed as " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void logError(String message) {
        log(message, false, false);
    }

    /**
     * info selects the log level. recordIntoFile also stores the message, stamped with the current
     * time, in LogDataStore, but only when AppConstants.sandboxDefault is set.
     */
    private void log(String message, boolean info, boolean recordIntoFile) {
        if (info) {
            Logger2.info("AgoraVideoService", message);
        } else {
            Logger2.error("AgoraVideoService", message);
        }
        if (recordIntoFile && AppConstants.sandboxDefault) {
            LogDataStore.getInstance().saveLog(
                    new TitledValue(System.currentTimeMillis(), message, message, 5));
        }
    }

    private void logInfo(String message) {
        log(message, true, false);
    }

    @Override
    public void takeSnapshot(int uid, ResultCallback2<File> callback) {
        // Snapshots come only from a renderer that onFirstRemoteVideoDecoded already created for
        // this uid. Without one, the callback gets an error immediately.
        RemoteRenderer videoRenderer = renderers.get(uid);
        if (videoRenderer == null) {
            callback.onError(new NullPointerException("videoFilterRenderer is null"));
            return;
        }
        String path = videoRenderer.getRemoteScreenShotName(uid);
        // The renderer picks the file name and delivers the snapshot asynchronously, and the
        // result is passed through unchanged.
        videoRenderer.takeScreenshot(1, path, snapshot -> {
            if (callback != null) {
                callback.onResult(snapshot);
            }
        });
    }

    @Override
    public void sendChannelMessage(VideoMessage message) {
        logError("Request send channel message: " + message);
        // Sending needs the data stream id, which exists only while connected, so messages sent
        // before or after that are dropped rather than queued.
        if (!isConnected()) {
            logInfo("Not connected into channel, Drop message: " + message);
            return;
        }
        if (engine != null) {
            log("Do send channel message: " + message, false, true);
            String msgData = JsonUtils.toJson(message);

            // UTF-8 is a standard charset that Java guarantees, so the default-charset fallback
            // exists only to satisfy the checked exception.
            byte[] data;
            try {
                data = msgData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                data = msgData.getBytes();
            }
            // Only these three return codes are logged. Any other result, including success,
            // passes without notice.
            int err = engine.sendStreamMessage(streamId, data);
            switch (err) {
                case 115: {
                    logInfo("Stream message bitrate limit");
                    break;
                }
                case 12: {
                    logInfo("Stream message too often");
                    break;
                }
                case 114: {
                    logInfo("Stream message too large");
                    break;
                }
            }
        }
    }

    @Override
    public void muteLocalVideo(boolean muted) {
        localVideoMuted = muted; // pushVideoFrame drops frames while muted
        if(engine == null) {
            return;
        }
        engine.muteLocalVideoStream(muted);
    }

    /**
     * A uid above zero mutes or unmutes that one user and records it in mutedAudioUids, while zero
     * or below toggles all remote audio. Muting all leaves the list untouched. Unmuting all also
     * unmutes each recorded uid and empties the list. For example, muting uid 7 and then calling
     * with uid 0 and false leaves 7 unmuted.
     */
    @Override
    public void muteRemoteAudio(int uid, boolean muted) {
        if (engine == null) {
            return;
        }
        IntList mutedUids = mutedAudioUids;
        if (uid > 0) {
            engine.muteRemoteAudioStream(uid, muted);
            synchronized (mutedUids) {
                if (muted) {
                    // The contains check keeps each uid in the list at most once.
                    if (!mutedUids.contains(uid)) {
                        mutedUids.add(uid);
                    }
                } else {
                    mutedUids.remove(uid);
                }
            }
        } else {
            engine.muteAllRemoteAudioStreams(muted);
            if (!muted) {
                synchronized (mutedUids) {
                    for (int i = 0, size = mutedUids.size; i < size; i++) {
                        engine.muteRemoteAudioStream(mutedUids.get(i), false);
                    }
                    mutedUids.clear();
                }
            }
        }
    }

    @Override
    public void reset() {

    }

    /**
     * Acts only while connected and only once a renderer exists for the uid. filterID 1 installs a
     * BlurFilter built with 8.0, 2 an AdjustFilter at level 50, and any other value clears the
     * filter. filterGroup is read from the renderer before the new filter is set, and apply() is
     * called on that same group.
     */
    @Override
    public void setFilter(int uid, int filterID) {
        if (!isConnected()) {
            return;
        }
        RemoteRenderer remoteRenderer = renderers.get(uid);
        if (remoteRenderer == null) {
            return;
        }
        FilterGroup filterGroup = remoteRenderer.getFilter();
        switch (filterID) {
            case 1:
                remoteRenderer.setFilter(new BlurFilter(8.0F));
                break;
            case 2:
                AdjustFilter adjustFilter = new AdjustFilter();
                adjustFilter.setLevel(50.0F);
                remoteRenderer.setFilter(adjustFilter);
                break;
            default:
                remoteRenderer.setFilter(null);
                break;
        }
        filterGroup.apply();
    }

    @Override
    public boolean joinChannel(Context context, int uid, String channel, String token, VideoServiceCallback callback) {
        // Leaving first clears the previous call's renderers, mutes and callback before the new
        // call's state is stored.
        leaveChannel();
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError();
            }
            return false;
        }
        // onJoinChannelSuccess compares against channelName to ignore joins from an earlier
        // request. context is needed later to build GLSurfaceViews for remote video.
        this.context = context;
        this.callback = callback;
        this.channelName = channel;

        // If initEngine left engine null, enableVideo throws NullPointerException, and the catch
        // below turns that into a failure report.
        try {
            initEngine(context);
            applyEncoderConfigFromProfile(VideoEncoderConfigHelper.instance.getEncoderConfig());
            engine.enableVideo();
            ChannelMediaOptions rtcChannelMediaOptions = new ChannelMediaOptions();
            rtcChannelMediaOptions.autoSubscribeVideo = true;
            rtcChannelMediaOptions.autoSubscribeAudio = true;

            // Local video is then fed by pushVideoFrame's pushExternalVideoFrame calls instead of
            // being captured by the engine.
            engine.setExternalVideoSource(true, true, Constants.ExternalVideoSourceType.VIDEO_FRAME);

            engine.joinChannel(token, channel, uid, rtcChannelMediaOptions);
            logError("Request join channel: " + channel + "  uid: " + uid);
            // true only means the request was sent. The connection is signalled later through
            // onJoinSuccess.
            return true;
        } catch (Exception e) {
            logInfo("join: Failed as " + e.getMessage());
        }
        if (callback != null) {
            callback.onError();
        }
        return false;
    }

    @Override
    public void setupRemoteVideo(int uid, View view, RtcConnection connection) {

    }

    @Override
    public synchronized void leaveChannel() {
        // streamId is cleared before the engine leaves, so isConnected is already false when the
        // engine's onLeaveChannel arrives. That event is therefore not forwarded, and other events
        // still in flight are dropped too.
        streamId = -1;
        channelName = null;
        if (engine != null) {
            // Passing null detaches the remote frame observer registered in
            // onFirstRemoteVideoDecoded.
            engine.registerVideoFrameObserver(null);
            engine.leaveChannel();
            logError("Do leave channel");
        }
        this.context = null;
        this.callback = null;
        renderers.clear();
        // Resets mute state so the next call starts unmuted. These calls reach the engine only if
        // it exists, but localVideoMuted is reset either way.
        muteLocalAudio(false);
        muteLocalVideo(false);
        muteRemoteAudio(0, false);
        muteRemoteVideo(0, false);
    }

    @Override
    public boolean isConnected() {
        // a data stream is only created once the channel is joined
        return streamId > 0;
    }

    @Override
    public void pushVideoFrame(int textureId, int width, int height, int rotation, boolean isMirrored) {
        if(localVideoMuted || !isConnected()) {
            return;
        }
        VideoFrame.TextureBuffer textureBuffer = new TextureBuffer(EGL14.eglGetCurrentContext(), width, height, VideoFrame.TextureBuffer.Type.RGB, textureId, RendererCommon.convertMatrixToAndroidGraphicsMatrix(textureMatrix), null, null, null);
        VideoFrame videoFrame = new VideoFrame(textureBuffer, rotation, System.nanoTime());
        engine.pushExternalVideoFrame(videoFrame);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (!isConnected()) {
            logInfo("Drop Remote user joined since not connected: " + speakers);
            return;
        }
        if (callback != null) {
            callback.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    /**
     * Only the listed codes reach callback.onError(), and every other engine error is ignored.
     * Unlike the other handlers, this one does not check isConnected.
     */
    @Override
    public void onError(int err) {
        switch (err) {
            case 3:
            case 7:
            case 19:
            case 110:
            case 1001:
            case 101:
            case 102:
                if (callback != null) {
                    callback.onError();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        logError("Receive first video frame: " + uid);
        if (!isConnected()) {
            logInfo("Drop video since channel closed: " + uid);
            return;
        }
        ThreadUtils.runOnMainThread(() -> {
            Context context = this.context;
            if (context == null) return;
            if (engine == null) return;
            GLSurfaceView glSurfaceView = new GLSurfaceView(context);
            renderers.put(uid, new RemoteRenderer(glSurfaceView));
            engine.registerVideoFrameObserver(new IVideoFrameObserver() {
                @Override
                public int getVideoFormatPreference() {
                    return 4;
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
                public int getObservedFramePosition() {
                    return 0;
                }

                @Override
                public int getVideoFrameProcessMode() {
                    return 0;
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
                    // Skips the frame when the same object arrives again.
                    if(videoFrame != currentFrame) {
                        currentFrame = videoFrame;
                        try {
                            VideoFrame.Buffer buffer = videoFrame.getBuffer();
                            // A buffer that is not an RgbaBuffer throws ClassCastException, which
                            // the empty catch swallows, so that frame is not drawn. Frames for
                            // uids without a renderer are skipped as well.
                            VideoFrame.RgbaBuffer rgbaBuffer = (VideoFrame.RgbaBuffer) buffer;
                            ByteBuffer data = rgbaBuffer.getData();
                            RemoteRenderer videoRenderer = renderers.get(uid);
                            int videoWidth = videoFrame.getRotatedWidth(), videoHeight = videoFrame.getRotatedHeight();
                            if (videoRenderer != null) {
                                videoRenderer.renderFrame(data, videoWidth, videoHeight, videoFrame.getRotation());
                            }
                        } catch (Exception e) {

                        }
                    }
                    return true;
                }
            });
            if (callback != null) {
                callback.onRemoteVideoReady(uid, glSurfaceView, false);
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // A null context means leaveChannel ran after the join request, and a channel mismatch
        // means the event belongs to an earlier join. Both are ignored so they cannot mark this
        // call connected.
        if (context == null || channel == null || !channel.equals(this.channelName)) {
            logInfo("Drop  channel join:  context=" + context + " NeedChannel=" + this.channelName + "   providedChannel=" + channel);
            return;
        }
        if (engine != null) {
            // The result becomes streamId, and only a positive id makes isConnected true. A zero
            // or negative result leaves the service unconnected, and most later events are then
            // dropped.
            streamId = engine.createDataStream(true, true);
        }
        log("Join channel success: " + channel, false, true);
        if (callback != null) {
            callback.onJoinSuccess();
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        super.onLeaveChannel(stats);
        // Forwarded only for a leave not started through leaveChannel, since that method has
        // already cleared streamId.
        if (isConnected()) {
            streamId = -1;
            if (callback != null) {
                callback.onLeaveChannel();
            }
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        logError("user onNetworkQuality: " + uid + ", txQuality:" + txQuality + ", rxQuality:" + rxQuality);
        if (!isConnected()) {
            logInfo("Drop Remote user joined since not connected: " + uid);
            return;
        }
        // Agora reports the local user as uid 0, so only that entry is forwarded, and only its
        // receive quality.
        if (callback != null && uid == 0) {
            callback.onNetworkQuality(rxQuality);
        }
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
        if (isConnected()) {
            if (callback != null) {
                callback.onRequestToken();
            }
        }
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        super.onStreamMessage(uid, streamId, data);
        if (!isConnected()) {
            logInfo("Drop stream message since not connected: " + uid);
            return;
        }
        if(data == null || data.length == 0) {
            logInfo("Drop stream message since null data: " + uid);
            return;
        }
        String message = new String(data);
        VideoMessage videoMessage = VideoMessage.fromJson(message);
        log("Receive stream message: "+message, false, true);
        if (callback != null) {
            callback.onMessageReceived(videoMessage);
        }
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        super.onStreamMessageError(uid, streamId, error, missed, cached);

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        logError("Remote user joined: " + uid);
        if (!isConnected()) {
            logInfo("Drop Remote user joined since not connected: " + uid);
            return;
        }
        if (callback != null) {
            callback.onUserJoined(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        logError("User offline: " + uid + "  Reason: " + reason);
        if (!isConnected()) {
            logInfo("Drop  User offline since not connected: " + uid);
            return;
        }
        if (callback != null) {
            callback.onUserOffline(uid);
        }
    }


    /**
     * Does nothing without an engine. No local flag is kept here, unlike muteLocalVideo.
     */
    public void muteLocalAudio(boolean mute) {
        if (engine == null) {
            return;
        }
        engine.muteLocalAudioStream(mute);
    }

    /**
     * Uses the same scheme as muteRemoteAudio, applied to video streams and mutedVideoUids.
     */
    public void muteRemoteVideo(int uid, boolean mute) {
        if (engine == null) {
            return;
        }
        IntList mutedUids = mutedVideoUids;
        if (uid > 0) {
            engine.muteRemoteVideoStream(uid, mute);
            synchronized (mutedUids) {
                if (mute) {
                    if (!mutedUids.contains(uid)) {
                        mutedUids.add(uid);
                    }
                } else {
                    mutedUids.remove(uid);
                }
            }
        } else {
            engine.muteAllRemoteVideoStreams(mute);
            if (!mute) {
                synchronized (mutedUids) {
                    for (int i = 0, size = mutedUids.size; i < size; i++) {
                        engine.muteRemoteVideoStream(mutedUids.get(i), false);
                    }
                    mutedUids.clear();
                }
            }
        }
    }

    /**
     * Re-posts itself to the main thread when called from elsewhere, initialising the engine if
     * needed. The callback is never invoked if no engine could be obtained.
     */
    public void queryDeviceScore(Context context, ResultCallback2<Integer> callback) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(() -> queryDeviceScore(context, callback));
            return;
        }
        initEngine(context);
        if (engine != null) {
            Integer deviceScore = engine.queryDeviceScore();
            callback.onResult(deviceScore);
        }
    }

    /**
     * After leaving, the engine reference is dropped, so a later join fetches the engine from the
     * holder again.
     */
    public void release() {
        leaveChannel();
        if (engine != null) {
            engine = null;
        }
    }

    /**
     * Re-posts itself to the main thread before applying the values, and has no effect until an
     * engine exists.
     */
    public void setEncoderConfig(int width, int height, int fps, int bitrate) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(() -> setEncoderConfig(width, height, fps, bitrate));
            return;
        }
        applyEncoderConfig(width, height, fps, bitrate);
    }
}
