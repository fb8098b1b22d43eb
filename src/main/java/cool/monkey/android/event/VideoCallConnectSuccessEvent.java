package cool.monkey.android.event;

/**
 * Video-call 连接成功
 */
public class VideoCallConnectSuccessEvent {
}
