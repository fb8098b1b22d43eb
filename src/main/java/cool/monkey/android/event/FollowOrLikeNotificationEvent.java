/*
 * Holds three unread counts read from the JSON keys dms, follows and likes, and posts itself on
 * the default EventBus through the instance post.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

public class FollowOrLikeNotificationEvent {
    @SerializedName("dms")
    private int dms;
    @SerializedName("follows")
    private int follows;
    @SerializedName("likes")
    private int likes;

    public int getDms() {
        return dms;
    }

    public int getFollows() {
        return follows;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Ignores dms, so dms 5 with follows 0 and likes 0 returns false; any positive follows or
     * likes returns true.
     */
    public boolean isFollowOrLikeMessage(){
        return follows > 0 || likes > 0;
    }

    public void post(){
        EventBus.getDefault().post(this);
    }

    public void setDms(int dms) {
        this.dms = dms;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
