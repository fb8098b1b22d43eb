package cool.monkey.android.event;

/**
 * 插屏广告结束关闭事件。
 */
public class InterstitialAdEndEvent {
}
