package cool.monkey.android.event;

/**
 * 数美tokenId获取完成的事件
 */
public class ShueMeiDeviceIdGetEvent {
}
