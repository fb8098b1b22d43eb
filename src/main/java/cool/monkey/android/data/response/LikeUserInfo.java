/*
 * Gson maps the server's fields onto this card. Only beUnlock, userInfo and empty change after
 * parsing, through their setters, so a loaded card is updated in place.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.IUser;

/**
 * One card of the who-likes-you list: the liker's summary as the server sends it. The full user
 * (userInfo) is filled in later from the user cache; isEmpty marks the list's header entry.
 */
public class LikeUserInfo {

    @SerializedName("user_id")
    private int userId;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("age")
    private int age;

    @SerializedName("super_like")
    private boolean superLike;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    /**
     * A raw integer code passed through unchanged; this class gives its values no meaning.
     */
    @SerializedName("verification_status")
    private int verificationStatus;

    @SerializedName("online")
    private boolean online;

    @SerializedName("profile_url")
    private String profileUrl;

    /**
     * Unlike the other server fields this one has a setter, so a card can be marked unlocked
     * locally after parsing.
     */
    @SerializedName("be_unlock")
    private boolean beUnlock;

    /**
     * Transient keeps Gson from reading or writing this field, so it stays null after parsing
     * until setUserInfo fills it.
     */
    private transient IUser userInfo;

    /**
     * Also transient: false after parsing, so isEmpty is true only for an entry that client code
     * flagged with setEmpty(true).
     */
    private transient boolean empty;

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getAge() {
        return age;
    }

    public boolean isSuperLike() {
        return superLike;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isOnline() {
        return online;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public boolean isBeUnlock() {
        return beUnlock;
    }

    public void setBeUnlock(boolean beUnlock) {
        this.beUnlock = beUnlock;
    }

    public IUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(IUser userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public String toString() {
        // Prints only the id and unlock state, leaving out names and location.
        return "LikeUserInfo{userId=" + userId + ", beUnlock=" + beUnlock + '}';
    }
}
