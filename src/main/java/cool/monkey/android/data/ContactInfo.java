/*
 * Serializable holder for a phone number and two flags: whether the contact is a friend and
 * whether a message has already been sent to it. The constructor sets all three, and setters can
 * change them later.
 */
package cool.monkey.android.data;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    private String phoneNumber;
    private boolean isFriend;
    private boolean haveSendMessage;

    public ContactInfo(String phoneNumber, boolean isFriend, boolean haveSendMessage) {
        this.phoneNumber = phoneNumber;
        this.isFriend = isFriend;
        this.haveSendMessage = haveSendMessage;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public boolean isHaveSendMessage() {
        return haveSendMessage;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public void setHaveSendMessage(boolean haveSendMessage) {
        this.haveSendMessage = haveSendMessage;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The label printed for isFriend is isMutualFollow and the type label is SPContactInfo, so log
     * searches must use these strings.
     */
    @Override
    public String toString() {
        return "SPContactInfo{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", isMutualFollow=" + isFriend +
                ", haveSendMessage=" + haveSendMessage +
                '}';
    }
}
