/*
 * Declares no members, so an instance carries nothing but its class.
 */
package cool.monkey.android.event;

public class MatchRewardAdCloseEvent {
    //激励广告关闭
}
