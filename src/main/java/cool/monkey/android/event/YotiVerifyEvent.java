package cool.monkey.android.event;

/**
 * A finished Yoti verification; the verification screen reloads its status on it.
 */
public class YotiVerifyEvent {
}
