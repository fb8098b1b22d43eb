/*
 * Gson model for the user's current match profile: gender choices for match and chat, whether the
 * birth date may change, a username update time, tree id, gender-only group and match type. Every
 * field has a plain getter and setter except usernameUpdateAt, whose getter turns the stored
 * instant into a count of days.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.TimeUtils;

public class CurrentProfile {
    @SerializedName("match_gender")
    private String matchGender;

    @SerializedName("birth_updatable")
    private boolean birthUpdatable;

    /**
     * Compared against System.currentTimeMillis in the getter, so the value is expected in epoch
     * milliseconds.
     */
    @SerializedName("username_update_at")
    private long usernameUpdateAt;

    @SerializedName("tree_id")
    private int treeId;

    @SerializedName("chat_match_gender")
    private String chatMatchGender;

    @SerializedName("rvc_gender_only_group")
    private int genderOnlyGroup;

    @SerializedName("match_type")
    private int matchType;

    public String getChatMatchGender() {
        return chatMatchGender;
    }

    public int getGenderOnlyGroup() {
        return genderOnlyGroup;
    }

    public String getMatchGender() {
        return matchGender;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getTreeId() {
        return treeId;
    }

    // Whole days from now until usernameUpdateAt
    public long getUsernameUpdateAt() {
        // Integer division truncates toward zero: a time 2.5 ONE_DAY_MILLIS spans ahead gives 2,
        // and one 1.5 spans in the past gives -1, with anything under one span either way giving
        // 0.
        return (usernameUpdateAt - System.currentTimeMillis()) / TimeUtils.ONE_DAY_MILLIS;
    }

    public boolean isBirthUpdatable() {
        return birthUpdatable;
    }

    public void setBirthUpdatable(boolean birthUpdatable) {
        this.birthUpdatable = birthUpdatable;
    }

    public void setChatMatchGender(String chatMatchGender) {
        this.chatMatchGender = chatMatchGender;
    }

    public void setGenderOnlyGroup(int genderOnlyGroup) {
        this.genderOnlyGroup = genderOnlyGroup;
    }

    public void setMatchGender(String matchGender) {
        this.matchGender = matchGender;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    /**
     * Stores the raw millisecond value, while the getter returns days, so a set followed by a get
     * does not return the same number.
     */
    public void setUsernameUpdateAt(long usernameUpdateAt) {
        this.usernameUpdateAt = usernameUpdateAt;
    }

    @Override
    public String toString() {
        // Prints the stored millisecond value of usernameUpdateAt, not the day count the getter
        // returns.
        return "CurrentProfile{" +
                "matchGender='" + matchGender + '\'' +
                ", birthUpdatable=" + birthUpdatable +
                ", usernameUpdateAt=" + usernameUpdateAt +
                ", treeId=" + treeId +
                ", chatMatchGender='" + chatMatchGender + '\'' +
                ", genderOnlyGroup=" + genderOnlyGroup +
                ", matchType=" + matchType +
                '}';
    }
}
