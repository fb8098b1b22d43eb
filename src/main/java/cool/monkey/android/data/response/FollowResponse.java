package cool.monkey.android.data.response;

/**
 * Reply to a follow, unfollow, like or pay action; success is the inherited result.
 */
public class FollowResponse extends ResultResponse {
}
