/*
 * Returns one MediaEntity together with a gem count.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.db.MediaEntity;

public class SecretMediaResponse  extends ResponseConstants{

    @SerializedName("media")
    private MediaEntity media;

    /**
     * Read from the "gems" key, not "money". It is 0 when absent, and setMoney lets the client
     * overwrite it after parsing.
     */
    @SerializedName("gems")
    private int money;

    public MediaEntity getMedia() {
        return media;
    }

    public int getMoney() {
        return money;
    }

    public void setMedia(MediaEntity media) {
        this.media = media;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "SecretMediaResponse{" +
                "media=" + media +
                ", money=" + money +
                '}';
    }
}
