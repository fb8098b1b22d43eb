package app.emoji;

import app.json.JsonName;

import java.util.List;

public class EmojiGroupResponse {
    @JsonName("group_id")
    private int groupId;
    @JsonName("status")
    private int status;


    @JsonName("animation_url")
    private String animationUrl;

    /**
     * Returned as is by getList, so callers must handle null before iterating.
     */
    @JsonName("list")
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

        @JsonName("id")
        private int id;

        @JsonName("status")
        private int status;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

    }
}
