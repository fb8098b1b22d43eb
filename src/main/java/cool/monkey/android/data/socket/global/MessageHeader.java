package cool.monkey.android.data.socket.global;

/**
 * Holds only the type and id of a message and no payload fields.
 */
public class MessageHeader {
    @C1.c("type") public String type;

    @C1.c("id") public String id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
