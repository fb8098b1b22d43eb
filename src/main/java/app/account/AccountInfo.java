/*
 * Mutable holder for one account's phone number, email, verified and premium flags, linked
 * StoryMedia and last-seen time, read and written through plain getters and setters.
 */
package app.account;

import cool.monkey.android.data.StoryMedia;

public class AccountInfo {
    private String phoneNumber;
    private String email;
    private boolean verified;
    private boolean premium;

    /**
     * Package-private, so other classes in app.account can read or replace it without going
     * through the setter.
     */
    StoryMedia account;
    private long lastSeenTime;

    public StoryMedia getAccount() {
        return account;
    }

    public String getEmail() {
        return email;
    }


    public String getPhoneNumber() {
        return phoneNumber;
    }


    public boolean isVerified() {
        return verified;
    }


    public boolean isPremium() {
        return premium;
    }

    public long getLastSeenTime() {
        return lastSeenTime;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }


    public void setAccount(StoryMedia account) {
        this.account = account;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // A new phone number has not been confirmed, so the verified flag drops to false; no
        // member of this class sets it to true.
        verified=false;
    }

    public void setLastSeenTime(long lastSeenTime) {
        this.lastSeenTime = lastSeenTime;
    }
}
