/*
 * Gson model whose topic list is read from the JSON key "list"; it stays null when the key is
 * absent.
 */
package app.model.topics;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TopicListResponse {
    @SerializedName("list")
    private List<Hashtag> topicList;

    public List<Hashtag> getTopicList() {
        return topicList;
    }
}
