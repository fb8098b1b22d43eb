package app.model.topics;

import java.util.List;

public class HashtagTopicResponse {
    /**
     * Same shape as TopicListResponse, but read from "hashtag".
     */
    @C1.c("hashtag")
    private List<Hashtag> topicList;

    public List<Hashtag> getTopicList() {
        return topicList;
    }
}
