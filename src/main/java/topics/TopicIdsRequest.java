/*
 * Request body for saving topics: Gson writes the ids list, stored as passed, under the
 * hashtag_ids key.
 */
package topics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saves the user's topics (hashtags) by id.
 */
public class TopicIdsRequest {

    @SerializedName("hashtag_ids")
    private final List<String> ids;

    public TopicIdsRequest(List<String> ids) {
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }
}
