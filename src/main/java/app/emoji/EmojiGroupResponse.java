/*
 * Gson-mapped response for an emoji group. It holds a group id, a status, an animation URL and a
 * list of items, each with its own id and status, and exposes them only through getters.
 */
package app.emoji;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmojiGroupResponse {
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("status")
    private int status;


    @SerializedName("animation_url")
    private String animationUrl;

    /**
     * Stays null when the JSON has no list key, so callers must check getList before iterating.
     */
    @SerializedName("list")
    private List<EmojiGroupItem> mList;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public int getGroupId() {
        return groupId;
    }

    public List<EmojiGroupItem> getList() {
        return mList;
    }

    public int getStatus() {
        return status;
    }

    public static class EmojiGroupItem{

        @SerializedName("id")
        private int id;

        @SerializedName("status")
        private int status;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

    }
}
