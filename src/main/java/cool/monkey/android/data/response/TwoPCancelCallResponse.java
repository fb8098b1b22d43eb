package cool.monkey.android.data.response;

/**
 * Reply to cancelling a two-person video call; callers read nothing beyond the result code.
 */
public class TwoPCancelCallResponse extends ResultResponse {
}
