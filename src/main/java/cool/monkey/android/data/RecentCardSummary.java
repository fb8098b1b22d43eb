/*
 * Flattens one match record into a plain bean for listing. fromRecentCardItem copies the user's
 * id, name, avatar, gender, ids and location, plus the record's creation time and duration.
 * getDisplayRegion then picks the most specific location present, and isMale reads the stored
 * gender code. rvcLikeStatus is left at 0 by the factory.
 */
package cool.monkey.android.data;

public class RecentCardSummary {
    private long userId;
    private String firstName;
    private String iconMini;
    private String gender;

    private long createdAt;

    /**
     *  视频的时长，单位：秒
     */
    private int duration;
    private String countryName;
    private String cityName;
    private String regionName;
    private String mbxUid;

    private int rvcLikeStatus;

    /**
     * A null record yields an empty summary, not null. A null user leaves every user field at its
     * default, but creation time and duration are still copied.
     */
    public static RecentCardSummary fromRecentCardItem(MatchRecord recentCardItem) {
        RecentCardSummary summary = new RecentCardSummary();

        if (recentCardItem == null) {
            return summary;
        }

        CrossUser user = recentCardItem.getUser();

        if (user != null) {
            summary.setUserId(user.getUnionUid());
            summary.setFirstName(user.getFirstName());
            summary.setIconMini(user.getMiniAvatar());
            summary.setGender(user.getGender());
            summary.setMbxUid(user.getMbxUid());
            summary.setCountryName(user.getCountry());
            summary.setRegionName(user.getRegion());
            summary.setCityName(user.getCity());
        }
        summary.setCreatedAt(recentCardItem.getCreateAt());
        // Integer division by 1000 truncates to whole seconds: 65999 gives 65.
        summary.setDuration((int) (recentCardItem.getDuration() / 1000L));
        return summary;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getMbxUid() {
        return mbxUid;
    }

    public void setMbxUid(String mbxUid) {
        this.mbxUid = mbxUid;
    }

    public int getRvcLikeStatus() {
        return rvcLikeStatus;
    }

    public void setRvcLikeStatus(int rvcLikeStatus) {
        this.rvcLikeStatus = rvcLikeStatus;
    }

    public boolean isMale() {
        // Only the exact string "M" counts; null, "m" or any other value gives false.
        return "M".equals(gender);
    }

    /**
     * City wins over region, and region wins over country. City and region are skipped when empty,
     * but an empty country is returned as it is. With city "" and region "Ontario" the result is
     * "Ontario"; with all three null it is the empty string.
     */
    public String getDisplayRegion() {
        if (cityName != null && !cityName.isEmpty()) {
            return cityName;
        }

        if (regionName != null && !regionName.isEmpty()) {
            return regionName;
        }

        if (countryName != null) {
            return countryName;
        }

        return "";
    }
}
