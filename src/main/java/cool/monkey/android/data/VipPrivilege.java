/*
 * One membership privilege read from JSON: its type code, expiry time, count, subscription source,
 * a gender option flag and extra JSON. Validity is computed on every call by comparing expireAt
 * with the server time from AppManager, so results change as time passes. Equality and hashCode
 * use only the type, so privileges of the same type but different expiry are equal.
 */
package cool.monkey.android.data;

import cool.monkey.android.base.AppManager;

import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class VipPrivilege {
    /**
     * vip 会员
     */
    public static final int MONKEY_VIP = 7;
    /**
     * svip 会员
     */
    public static final int MONKEY_SVIP = 8;

    @SerializedName(value = "privilege")
    private int type;

    @SerializedName(value = "expire_at")
    private long expireAt;

    @SerializedName(value = "count")
    private int count;

    @SerializedName(value = "subscription_source")
    private int subscriptionSource;

    @SerializedName(value = "gender_options_unlimit_time")
    private boolean genderOptionsUnLimitTime;

    /**
     * Without SerializedName, Gson reads this field from a key named extra.
     */
    private com.google.gson.JsonObject extra;

    public boolean checkType(int type) {
        return this.type == type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VipPrivilege privilege = (VipPrivilege) o;
        return type == privilege.type;
    }

    public int getCount() {
        return count;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public com.google.gson.JsonObject getExtra() {
        return extra;
    }

    /**
     * Time left until expiry in the unit of getServerTimeMillis, e.g. expireAt 10000 at server
     * time 7500 gives 2500; a past expiry gives a negative value.
     */
    public long getRemainTime() {
        return getExpireAt() - AppManager.getInstance().getServerTimeMillis();
    }

    public int getSubscriptionSource() {
        return subscriptionSource;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    /**
     * Source 2 is the Android check; isWebVip checks source 1 and also requires isValid.
     */
    public boolean isAndroidSub() {
        return subscriptionSource == 2;
    }

    public boolean isGenderOptionsUnLimitTime() {
        return genderOptionsUnLimitTime;
    }

    public boolean isMonkeySVip() {
        return type == MONKEY_SVIP;
    }

    public boolean isMonkeySVipValid() {
        return isMonkeySVip() && getRemainTime() > 0;
    }

    public boolean isMonkeyVip() {
        return type == MONKEY_VIP;
    }

    public boolean isMonkeyVipValid() {
        return isMonkeyVip() && getRemainTime() > 0;
    }

    /**
     * Requires type 7 or 8 and time remaining; any other type is never valid, even with a future
     * expiry.
     */
    public boolean isValid() {
        return (type == MONKEY_VIP || type == MONKEY_SVIP) && getRemainTime() > 0;
    }

    public boolean isWebVip() {
        return subscriptionSource == 1 && isValid();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setExtra(com.google.gson.JsonObject extra) {
        this.extra = extra;
    }

    public void setSubscriptionSource(int subscriptionSource) {
        this.subscriptionSource = subscriptionSource;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out subscriptionSource and genderOptionsUnLimitTime.
     */
    @java.lang.Override
    public String toString() {
        return "Privilege{" +
                "privilege=" + type +
                ", count=" + count +
                ", expireAt=" + expireAt +
                ", extra=" + extra +
                '}';
    }


}
