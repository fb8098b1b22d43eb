package cool.monkey.android.data.response;

/**
 * Reply to ignoring a follow request; success is the inherited result.
 */
public class IgnoreResponse extends ResultResponse {
}
