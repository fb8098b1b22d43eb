/*
 * Parses one page of match history and converts its entries into MatchRecord objects. The hasNext
 * flag and the cursor string are handed back to the caller unchanged. getRecentList redoes the
 * conversion on every call, building a fresh list from the raw RecentCardResponse entries. Each
 * entry's convert copies only some of its fields and relies on UserResponse.toHollaUser for the
 * embedded user.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.MatchRecord;
import cool.monkey.android.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配历史列表接口
 */

public class RecentListResponse {

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("cursor")
    private String nextToken;

    @SerializedName("list")
    private List<RecentCardResponse> historyList;

    public String getNextToken() {
        return nextToken;
    }

    /**
     * Always returns a new list, so callers never need a null check; the list is empty when the
     * parsed list is null or empty. Each call converts all entries again, so records from two
     * calls are distinct objects.
     */
    public List<MatchRecord> getRecentList() {
        List<MatchRecord> recentList = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(historyList)) {
            for (RecentCardResponse response : historyList) {
                recentList.add(response.convert());
            }
        }
        return recentList;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * Raw form of one history entry. The userId, status, otherUserId and teamId values stay
     * reachable only through getters, because convert does not copy them.
     */
    public static class RecentCardResponse {
        @SerializedName("id")
        String id;

        @SerializedName("user_id")
        String userId;

        @SerializedName("created_at")
        long createdAt;

        @SerializedName("duration")
        long duration;

        @SerializedName("status")
        int status;

        @SerializedName("other_user_id")
        long otherUserId;

        @SerializedName("is_invisible")
        int isInvisible; //0:可见;1:不可见;

        @SerializedName("room_id")
        String roomId;

        @SerializedName("team_id")
        String teamId;

        @SerializedName("target_team_id")
        String targetTeamId;

        @SerializedName("match_mode")
        String matchMode;

        @SerializedName("user")
        UserResponse user;

        /**
         * Copies id, creation time, visibility, room, target team, user and duration into a new
         * MatchRecord. The user field must be non-null, because toHollaUser is called on it
         * directly.
         */
        public MatchRecord convert() {
            MatchRecord hollaUser = new MatchRecord();
            hollaUser.setId(id);
            hollaUser.setCreateAt(createdAt);
            hollaUser.setInvisible(getIsInvisible());
            hollaUser.setRoomId(roomId);
            hollaUser.setTargetTeamId(targetTeamId);
            hollaUser.setUser(user.toHollaUser());
            hollaUser.setDuration(duration);
            return hollaUser;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        /**
         * Only 1 means invisible, so 0 and any other value read as visible.
         */
        public boolean getIsInvisible() {
            return isInvisible == 1;
        }

        public long getOtherUserId() {
            return otherUserId;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getStatus() {
            return status;
        }

        public String getTargetTeamId() {
            return targetTeamId;
        }

        public String getTeamId() {
            return teamId;
        }

        public UserResponse getUser() {
            return user;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Lists every parsed field except matchMode.
         */
        @Override
        public String toString() {
            return "RecentCardResponse{" +
                    "id='" + id + '\'' +
                    ", userId='" + userId + '\'' +
                    ", createdAt=" + createdAt +
                    ", status=" + status +
                    ", duration=" + duration +
                    ", otherUserId=" + otherUserId +
                    ", isInvisible=" + isInvisible +
                    ", roomId='" + roomId + '\'' +
                    ", teamId='" + teamId + '\'' +
                    ", targetTeamId='" + targetTeamId + '\'' +
                    ", user=" + user +
                    '}';
        }
    }

    /**
     * Reports historyList as 0 when "list" was absent from the parsed response.
     */
    @Override
    public String toString() {
        return "GetRecentListResponse{" +
                "hasNext=" + hasNext +
                ", nextToken='" + nextToken + '\'' +
                ", historyList=" + (historyList == null ? 0 : historyList.size()) +
                '}';
    }
}
