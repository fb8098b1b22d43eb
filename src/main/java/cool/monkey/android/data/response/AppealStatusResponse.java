package cool.monkey.android.data.response;

/**
 * Reply to an appeal; success is the inherited result.
 */
public class AppealStatusResponse extends ResultResponse {
}
