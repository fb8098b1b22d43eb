// Stand-in for the Agora RTC SDK's RtcEngineEx: the engine with several connections (see RtcEngine for what it does).
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngineEx extends RtcEngine {

    RtcEngineEx(Context context, IRtcEngineEventHandler handler) {
        super(context, handler);
    }

    /** Joins connection.channelId as connection.localUid; this connection's events go to the given handler. */
    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        if (connection == null) {
            return -2;
        }
        return join(connection.channelId, connection.localUid, false, eventHandler);
    }

    public int leaveChannelEx(RtcConnection connection) {
        Member member = findMember(connection);
        return member == null ? ERR_NOT_IN_CHANNEL : leave(member);
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        return findMember(connection) == null ? ERR_NOT_IN_CHANNEL : 0;
    }

    public int setVideoEncoderConfigurationEx(VideoEncoderConfiguration config, RtcConnection connection) {
        return setVideoEncoderConfiguration(config);
    }

    public int muteLocalVideoStreamEx(boolean muted, RtcConnection connection) {
        return 0;
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        return 0;
    }
}
