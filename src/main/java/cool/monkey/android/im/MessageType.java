/*
 * Lists message kinds, each bound to a fixed integer code; of maps a code back by linear scan and
 * returns UnknownMessage for any code without a match, such as 7.
 */
package cool.monkey.android.im;

public enum MessageType {
    // 缺省
    UnknownMessage(0)

    // 文本消息
    , TextMessage(1)

    // 推送消息
    , NotificationMessage(2)

    // 系统消息
    , SystemMessage(3);
    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    public static MessageType of(int code) {
        for (MessageType item : values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return UnknownMessage;
    }

    public int getCode() {
        return code;
    }
}
