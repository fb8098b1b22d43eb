/*
 * Models one contact in a contact-upload reply, along with three local booleans and two sort keys.
 * Server fields come in through Gson. isCanSendMessageClick, haveSendMessage and contactIsSelected
 * have no annotation. setSortData derives pinyin and firstLetter from name, and compareTo orders
 * contacts by those two values. So setSortData has to run on every element before a list of them
 * is sorted. A name holding any character that isEmojiCharacter flags is forced into the A group.
 */
package cool.monkey.android.data.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cool.monkey.android.util.PinyinConverter;
import com.google.gson.annotations.SerializedName;

public class UploadContactResponse implements Comparable<UploadContactResponse> {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("next_invite_at")
    private long nextInviteAt;

    @SerializedName("invite_at")
    private long inviteAt;

    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * Typed as String, so any count in the reply arrives as text.
     */
    @SerializedName("invite_times")
    private String inviteTimes;

    @SerializedName("client_phone_number")
    private String clientPhoneNumber;

    /**
     * These three flags have no annotation, so under Gson's default naming only keys with their
     * exact field names would fill them.
     */
    private boolean isCanSendMessageClick;

    private boolean haveSendMessage;

    private boolean contactIsSelected;


    private String pinyin;          // 姓名对应的拼音
    private String firstLetter;     // 拼音的首字母

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getClientPhoneNumber() {
        return clientPhoneNumber;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getId() {
        return id;
    }

    public long getInviteAt() {
        return inviteAt;
    }

    public String getInviteTimes() {
        return inviteTimes;
    }

    public String getName() {
        return name;
    }

    public long getNextInviteAt() {
        return nextInviteAt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isCanSendMessageClick() {
        return isCanSendMessageClick;
    }

    public boolean isContactIsSelected() {
        return contactIsSelected;
    }

    public boolean isHaveSendMessage() {
        return haveSendMessage;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCanSendMessageClick(boolean canSendMessageClick) {
        isCanSendMessageClick = canSendMessageClick;
    }

    public void setClientPhoneNumber(String clientPhoneNumber) {
        this.clientPhoneNumber = clientPhoneNumber;
    }

    public void setContactIsSelected(boolean contactIsSelected) {
        this.contactIsSelected = contactIsSelected;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setHaveSendMessage(boolean haveSendMessage) {
        this.haveSendMessage = haveSendMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteAt(long inviteAt) {
        this.inviteAt = inviteAt;
    }

    public void setInviteTimes(String inviteTimes) {
        this.inviteTimes = inviteTimes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextInviteAt(long nextInviteAt) {
        this.nextInviteAt = nextInviteAt;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Must run before compareTo, because that method reads firstLetter on both sides and pinyin on
     * this side.
     */
    public void setSortData() {
        if (isNameContainsEmoji(name)) {
            // The fixed prefix places these names in group A. Since '1' sorts before letters under
            // compareToIgnoreCase, they also land ahead of A entries whose second pinyin character
            // is a letter.
            pinyin = "A" + "11111111" + PinyinConverter.toPinyin(name);
            firstLetter = "A";
        } else {
            pinyin = PinyinConverter.toPinyin(name);
            // A null or empty pinyin puts the contact in the '#' group.
            if (TextUtils.isEmpty(pinyin)) {
                firstLetter = "#";
            } else {
                // Example: pinyin "zhang" gives "Z", while pinyin "3m" gives "3", which fails the
                // A–Z test and becomes "#".
                firstLetter = pinyin.substring(0, 1).toUpperCase();
                if (!firstLetter.matches("[A-Z]")) {
                    firstLetter = "#";
                }
            }
        }

    }

    @Override
    public String toString() {
        return "UploadContactResponse{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", nextInviteAt=" + nextInviteAt +
                ", inviteAt=" + inviteAt +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", inviteTimes='" + inviteTimes + '\'' +
                ", clientPhoneNumber='" + clientPhoneNumber + '\'' +
                ", isCanSendMessageClick=" + isCanSendMessageClick +
                ", haveSendMessage=" + haveSendMessage +
                ", contactIsSelected=" + contactIsSelected +
                ", pinyin='" + pinyin + '\'' +
                ", firstLetter='" + firstLetter + '\'' +
                '}';
    }

    /**
     * The '#' group is split off first. Within the same side, pinyin decides ignoring case, so
     * "anna" sorts before "Zhao". firstLetter must be set on both objects, which setSortData does.
     */
    @Override
    public int compareTo(@NonNull UploadContactResponse another) {
        // '#'排在最后
        if (this.getFirstLetter().equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.getFirstLetter().equals("#") && another.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }

    /**
     * True for any char outside the listed ranges. That covers controls below 0x20 other than tab,
     * line feed and carriage return, the surrogate range 0xD800–0xDFFF, and 0xFFFE–0xFFFF. Java
     * strings store most emoji as a surrogate pair, so either half trips the test.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * A null or empty name gives false. Otherwise it scans char by char and stops at the first
     * flagged one.
     */
    private boolean isNameContainsEmoji(String name) {
        if (name == null) {
            return false;
        }
        int len = name.length();
        if (len == 0) {
            return false;
        }
        for (int i = 0; i < len; ++i) {
            char ch = name.charAt(i);
            if (isEmojiCharacter(ch)) {
                return true;
            }
        }
        return false;
    }
}
