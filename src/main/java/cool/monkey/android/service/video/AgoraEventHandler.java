package cool.monkey.android.service.video;

import app.video.room.RoomEngine;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;

/**
 * Engine events of one room's connection, handed to that room: users joining and leaving, errors
 * and token renewal.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler {

    /**
     * The room told about the events; a duo session and the squad may swap handlers.
     */
    public RoomEngine listener;

    public AgoraEventHandler(RoomEngine room) {
        this.listener = room;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        RoomEngine room = listener;
        room.onRemoteUserJoined(uid);
        RtcConnection connection = room.getConnection();
        room.onUserJoined(uid, connection != null ? connection.localUid : 0, 0, room.getLocalStatus());
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        listener.onRemoteUserLeft(uid);
    }

    @Override
    public void onError(int err) {
        listener.onError();
    }

    @Override
    public void onRequestToken() {
        listener.renewToken();
    }
}
