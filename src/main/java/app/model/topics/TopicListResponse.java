package app.model.topics;

import java.util.List;

public class TopicListResponse {
    /**
     * Filled from the "list" key; getter may return null.
     */
    @C1.c("list")
    private List<Hashtag> topicList;

    public List<Hashtag> getTopicList() {
        return topicList;
    }
}
