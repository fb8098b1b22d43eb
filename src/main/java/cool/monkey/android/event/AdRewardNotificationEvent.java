/*
 * Ad reward notification whose fields Gson fills from the snake_case keys in each @SerializedName.
 * The constructor passes 0 to NotificationEvent and sets message type 64. The type field selects
 * the reward kind: 2 answers isFreeCoinsReward, 3 isUnlimitedRvcReward and 4 isNoticeReward, and
 * any other value answers false to all three.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class AdRewardNotificationEvent extends NotificationEvent {
    @SerializedName("ad_type")
    private int type;
    @SerializedName("reward_duration")
    private int amount;
    @SerializedName("reward_score")
    private int rewardScore;
    @SerializedName("is_complete")
    private boolean isComplete;
    @SerializedName("remaining_reward_times")
    private int remainingRewardTimes;
    @SerializedName("free_unlimited_match_end_at")
    private long freeUnlimitedMatchEndAt;

    public AdRewardNotificationEvent() {
        super(0);
        setMsgType(64);
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getRewardScore() {
        return rewardScore;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isFreeCoinsReward() {
        return type == 2;
    }

    public boolean isUnlimitedRvcReward() {
        return type == 3;
    }

    public long getFreeUnlimitedMatchEndAt() {
        return freeUnlimitedMatchEndAt;
    }

    public boolean isNoticeReward() {
        return type == 4;
    }

    /**
     * Only type and amount appear in the text; the other fields are left out.
     */
    @Override
    public String toString() {
        return "AdRewardNotificationEvent{" +
                "type=" + type +
                ", amount=" + amount +
                '}';
    }
}
