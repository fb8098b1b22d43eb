/*
 * Maps integer command codes to constants for JSON: getCode supplies the serialized number, and of
 * turns an incoming number back into a constant.
 */
package world.holla.lib.model.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum CommandType {
    UnknownCommand(0),
    ConversationCreation(1),
    ProjectCustomized(2),
    MessageRead(3),
    OnlineChange(4);

    @JsonCreator
    public static CommandType of(int type) {
        for (CommandType ty : CommandType.values()) {
            if (ty.getCode() == type)
                return ty;
        }
        // A code with no matching constant, such as 9, yields UnknownCommand rather than an error.
        return UnknownCommand;
    }

    private int code;

    CommandType(int code) {
        this.code = code;
    }

    @JsonValue
    public int getCode() {
        return code;
    }
}
