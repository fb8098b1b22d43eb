/*
 * Converts MessageType to and from the integer code stored in a database column; the Object
 * overloads cast their argument and delegate to the typed methods.
 */
package cool.monkey.android.im;

public class MessageTypeConverter {
    public Object convertToDatabaseValue(Object enumObject) {
        return convertToDatabaseValue((MessageType) enumObject);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public Integer convertToDatabaseValue(MessageType enumObject) {
        return enumObject.getCode();
    }

    public MessageType convertToEntityProperty(Integer databaseValue) {
        MessageType enumObject;
        // A missing value maps to UnknownMessage, just as an unknown code does through
        // MessageType.of.
        if (databaseValue == null) {
            enumObject = MessageType.UnknownMessage;
        } else {
            enumObject = MessageType.of(databaseValue);
        }
        return enumObject;
    }
}
