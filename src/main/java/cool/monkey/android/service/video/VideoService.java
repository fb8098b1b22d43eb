/*
 * Operations that the video call code uses, implemented in this package by AgoraVideoServiceImpl.
 * In that implementation, messaging, filters and frame pushing act only after joinChannel has
 * completed. Events come back through the VideoServiceCallback passed to joinChannel.
 */
package cool.monkey.android.service.video;

import android.content.Context;
import android.view.View;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.mvp.video.model.VideoMessage;

import io.agora.rtc2.RtcConnection;

import java.io.File;

public interface VideoService {

    void takeSnapshot(int userId, ResultCallback2<File> callback);

    void sendChannelMessage(VideoMessage videoMessage);

    void muteLocalVideo(boolean mute);

    void muteRemoteAudio(int userId, boolean muted);

    void reset();

    void setFilter(int userId, int layerId);

    /**
     * Returns whether the join request was issued. Completion arrives later through the callback.
     */
    boolean joinChannel(Context context, int userId, String channelName, String token, VideoServiceCallback callback);

    void setupRemoteVideo(int uid, View view, RtcConnection connection);

    void leaveChannel();

    boolean isConnected();

    void pushVideoFrame(int textureID, int videoWidth, int videoHeight, int rotation, boolean mirror);
}
