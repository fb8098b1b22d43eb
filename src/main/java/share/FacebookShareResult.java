package share;

/**
 * The outcome of a video handed to Facebook: the id of the post when Facebook reports one.
 */
public class FacebookShareResult {

    private final String postId;

    public FacebookShareResult(String postId) {
        this.postId = postId;
    }

    @Override
    public String toString() {
        return "FacebookShareResult{postId=" + postId + '}';
    }
}
