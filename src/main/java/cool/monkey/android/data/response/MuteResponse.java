package cool.monkey.android.data.response;

/**
 * Reply to muting or unmuting a conversation; success is the inherited result.
 */
public class MuteResponse extends ResultResponse {
}
