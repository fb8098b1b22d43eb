/*
 * A ChatIdMessage whose only constructor passes 2 to its parent constructor.
 */
package cool.monkey.android.data;

import cool.monkey.android.data.socket.ChatIdMessage;

public class TypedSocketMessage extends ChatIdMessage {

    public TypedSocketMessage() {
        super(2);
    }

}
