/*
 * Listener for call events. AgoraVideoServiceImpl calls most of the abstract methods only while
 * connected, passes a GLSurfaceView to onRemoteVideoReady, and passes only the local user's
 * receive quality to onNetworkQuality. The default methods let implementers skip the state hooks
 * and view getters.
 */
package cool.monkey.android.service.video;

import android.opengl.GLSurfaceView;
import android.view.View;

import cool.monkey.android.mvp.video.model.VideoMessage;

import io.agora.rtc2.IRtcEngineEventHandler;

public interface VideoServiceCallback {
    void onUserOffline(int userId);

    void onUserJoined(int userId);

    void onRequestToken();

    void onNetworkQuality(int rxQuality);

    void onError();

    void onRemoteVideoReady(int userId, View renderView, boolean video);

    void onJoinSuccess();

    void onMessageReceived(VideoMessage message);

    void onLeaveChannel();

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    default void onLocalNetwork(int networkState) {}

    default void onRemoteState(int state) {

    }

    default View getLocalView() {
        return null;
    }

    default GLSurfaceView getRenderView() {
        return null;
    }

    default void onLocalState(int state) {

    }
}
