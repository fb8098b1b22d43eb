/*
 * Holds one match history entry: creation time, duration, id, room id, target team id, a
 * visibility flag and a user, plus a second CrossUser and visibility flag named TwoP. getDuration
 * scales its value and isSameMatchHistory compares two keys; every other member is a plain getter
 * or setter.
 */
package cool.monkey.android.data;

public class MatchRecord {
    private long createAt;
    private long duration;
    private String id;
    private boolean isInvisible;
    private String roomId;
    private String targetTeamId;
    private boolean TwoPIsInvisible;
    private CrossUser TwoPUsers;
    private CrossUser user;

    public long getCreateAt() {
        return createAt;
    }

    /**
     * Returns the stored value times 1000, so a stored 45 reads back as 45000; setDuration stores
     * its argument unscaled, so feeding a getDuration result back in multiplies it again.
     */
    public long getDuration() {
        return duration * 1000;
    }

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTargetTeamId() {
        return targetTeamId;
    }

    public CrossUser getTwoPUsers() {
        return TwoPUsers;
    }

    public CrossUser getUser() {
        return user;
    }

    public boolean isInvisible() {
        return isInvisible;
    }

    /**
     * Entries match when both roomId and targetTeamId are equal; equals is called on this object's
     * fields, so both must be set, while null arguments simply give false.
     */
    public boolean isSameMatchHistory(String roomId, String targetTeamId) {
        if (this.roomId.equals(roomId) && this.targetTeamId.equals(targetTeamId)) {
            return true;
        }
        return false;
    }

    public boolean isTwoPIsInvisible() {
        return this.TwoPIsInvisible;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvisible(boolean isInvisible) {
        this.isInvisible = isInvisible;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetTeamId(String targetTeamId) {
        this.targetTeamId = targetTeamId;
    }

    public void setTwoPIsInvisible(boolean TwoPIsInvisible) {
        this.TwoPIsInvisible = TwoPIsInvisible;
    }

    public void setTwoPUsers(CrossUser TwoPUsers) {
        this.TwoPUsers = TwoPUsers;
    }

    public void setUser(CrossUser user) {
        this.user = user;
    }
}
