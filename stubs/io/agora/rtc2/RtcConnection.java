// Stand-in for the Agora RTC SDK's RtcConnection: the channel and local uid of one joined connection.
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection() {
    }

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }

    @Override
    public String toString() {
        return "RtcConnection{channelId='" + channelId + "', localUid=" + localUid + "}";
    }
}
