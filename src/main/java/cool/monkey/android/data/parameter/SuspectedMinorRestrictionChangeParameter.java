/*
 * Describes a change to a user's restriction, read from JSON by Gson, as a type, a status and an
 * expiry time. The boolean helpers compare the read strings with the constants below.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class SuspectedMinorRestrictionChangeParameter {
    public static final String RESTRICTION_TYPE_SUSPECTED_MINOR_REVIEWING = "suspected_minor_reviewing";
    public static final String STATUS_NORMAL = "normal";
    public static final String STATUS_RESTRICTED = "restricted";

    @SerializedName("restriction_type")
    private String restrictionType;
    @SerializedName("status")
    private String status;
    /**
     * Read as a long; an absent key leaves 0.
     */
    @SerializedName("expire_at")
    private long expireAt;

    public long getExpireAt() {
        return expireAt;
    }

    public String getRestrictionType() {
        return restrictionType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Calls equals on the constant, so a null status gives false here and in isRestricted; a
     * status that is neither value makes both false.
     */
    public boolean isNormal() {
        return STATUS_NORMAL.equals(status);
    }

    public boolean isRestricted() {
        return STATUS_RESTRICTED.equals(status);
    }

    public boolean isSuspectedMinorReviewing() {
        return RESTRICTION_TYPE_SUSPECTED_MINOR_REVIEWING.equals(restrictionType);
    }

    @Override
    public String toString() {
        return "SuspectedMinorRestrictionChangeParameter{" +
                "restrictionType='" + restrictionType + '\'' +
                ", status='" + status + '\'' +
                ", expireAt=" + expireAt +
                '}';
    }
}
