/*
 * Represents a user identified by uid, holding an access token and the time of the last sync.
 * Equality and hash code use only uid, the id reported to storage is derived from uid, and the
 * natural ordering puts the most recently synced user first.
 */
package world.holla.lib.model;

import androidx.annotation.NonNull;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class User implements IModel, Comparable<User> {
    public static User create(String uid) {
        User self = new User();
        self.setUid(uid);
        // Starting at the epoch, Date(0), places a user who has never synced after every user
        // synced later once a list is sorted.
        self.setLastSyncAt(new Date(0));
        return self;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return uid != null ? uid.equals(user.uid) : user.uid == null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public long getId() {
        // The id field is not read here; the value is uid's int hash widened to long, and a null
        // uid throws NullPointerException.
        return getUid().hashCode();
    }

    public Date getLastSyncAt() {
        return lastSyncAt;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastSyncAt(Date lastSyncAt) {
        this.lastSyncAt = lastSyncAt;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + getId() +
                ", uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", lastSyncAt=" + lastSyncAt +
                '}';
    }

    @Override
    public User clone() {
        User user = new User();
        user.setUid(uid);
        // The clone shares the same Date instance as this user and does not set id.
        user.setLastSyncAt(lastSyncAt);
        user.setAccessToken(accessToken);
        return user;
    }

    @Override
    public int compareTo(@NonNull User user) {
        // Comparing the other user's time against this one's gives descending order: if this user
        // synced at 200 ms and the other at 100 ms, the result is negative, so this user sorts
        // first.
        return user.lastSyncAt.compareTo(lastSyncAt);
    }

    private long id;
    private String uid;
    private String accessToken;
    private Date lastSyncAt;
}
