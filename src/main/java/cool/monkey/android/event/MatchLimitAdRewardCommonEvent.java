/*
 * Has no members; receiving one is the whole message.
 */
package cool.monkey.android.event;

public class MatchLimitAdRewardCommonEvent {
    // 使用常规奖励
}
