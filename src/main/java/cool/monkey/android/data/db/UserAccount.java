/*
 * Holds one account's profile and VIP subscription data. It checks whether subscription time
 * remains by comparing expireAt with the server clock from AppManager. As an Entity<Long> it is
 * keyed by unionUid, not by id or uid.
 */
package cool.monkey.android.data.db;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.Entity;

public class UserAccount implements Entity<Long> {
    private long id;
    private long uid;

    private long unionUid;

    /**
     * Starts at -1 under the no-arg constructor; the full constructor overwrites it.
     */
    private int loginType = -1;

    private String firstName;

    private String photoUrl;

    private String mail;

    private String phoneNumber;

    private long createTime;

    private long updateTime;

    /**
     * isValid does not read this flag or vipType; it only compares times.
     */
    private boolean isVip;

    private int vipType;

    private long expireAt;

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getMail() {
        return mail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * expireAt minus the current server time in milliseconds, negative once expired. For example,
     * expireAt 10 000 and server time 4 000 give 6 000, while server time 12 000 gives -2 000.
     */
    public long getRemainTime() {
        return getExpireAt() - AppManager.getInstance().getServerTimeMillis();
    }

    public long getUid() {
        return uid;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVipType() {
        return vipType;
    }

    /**
     * True only for a strictly positive remainder, so an account exactly at expireAt counts as
     * invalid, and expireAt 0 is invalid whenever server time is positive.
     */
    public boolean isValid() {
        long remainTime = getRemainTime();
        if (remainTime > 0) {
            return true;
        }
        return false;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * Returns unionUid boxed, so the entity id is neither the id nor the uid field.
     */
    @Override
    public Long getEntityId() {
        return unionUid;
    }

    /**
     * Unboxes into the primitive field, so a null argument throws NullPointerException.
     */
    @Override
    public void setEntityId(Long entityId) {
        this.unionUid = entityId;
    }

    public UserAccount() {
    }

    /**
     * Sets all thirteen fields including loginType, so the -1 default applies only to the no-arg
     * constructor.
     */
    public UserAccount(long id, long uid, long unionUid, int loginType, String firstName, String photoUrl, String mail, String phoneNumber, long createTime, long updateTime, boolean isVip, int vipType, long expireAt) {
        this.id = id;
        this.uid = uid;
        this.unionUid = unionUid;
        this.loginType = loginType;
        this.firstName = firstName;
        this.photoUrl = photoUrl;
        this.mail = mail;
        this.phoneNumber = phoneNumber;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isVip = isVip;
        this.vipType = vipType;
        this.expireAt = expireAt;
    }
}
