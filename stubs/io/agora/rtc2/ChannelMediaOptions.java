// Stand-in for the Agora RTC SDK's ChannelMediaOptions: the options the app sets when joining or updating a channel.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishCustomVideoTrack;
    public Boolean publishMicrophoneTrack;
    public Integer customVideoTrackId;
    public Integer clientRoleType;
    public String token;
}
