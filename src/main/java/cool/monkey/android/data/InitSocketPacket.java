/*
 * Socket message with no fields of its own that passes the fixed value 1 to the ChatIdMessage
 * constructor.
 */
package cool.monkey.android.data;

import cool.monkey.android.data.socket.ChatIdMessage;

public class InitSocketPacket extends ChatIdMessage {

    public InitSocketPacket() {
        super(1);
    }

}
