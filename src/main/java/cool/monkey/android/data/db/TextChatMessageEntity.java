/*
 * Holds one stored text chat message and converts it into a DbMessage through convertToIMMessage.
 * Fields are public and also have getters and setters, so both paths read and write the same
 * values. friendshipId doubles as the conversation id: getConversationId/setConversationId and
 * getFriendshipId/setFriendshipId all touch that one field.
 */
package cool.monkey.android.data.db;

@Deprecated
public class TextChatMessageEntity {

    /**
     * Boxed, so it stays null until assigned, as after the no-arg constructor.
     */
    private Long id;
    /**
     * 发件人ID
     */
    public int senderId;
    /**
     * 当前登录用户ID
     */
    public int currentUserId;


    /**
     * Serves as the conversation id too; there is no separate conversation field.
     */
    public String friendshipId;


    public String messageId;
    /**
     * Creation time, passed unchanged to DbMessage.setCreatedAt.
     */
    public long createAt;

    public String uuid;

    public String type;

    public String attributesType;



    /**
     * 文本消息的内容
     */
    public String messageText;

    public boolean isRead;

    /**
     * Builds a DbMessage with type fixed to 1 whatever the type string says, and copies the
     * message id, sender, text, conversation id and creation time. uuid, attributesType, isRead,
     * currentUserId and the row id are not carried over.
     */
    public DbMessage convertToIMMessage(){
        DbMessage message = new DbMessage();
        message.setType(1);
        message.setMsgId(getMessageId());
        message.setSenderId(getSenderId());
        message.setContent(getMessageText());
        message.setConversationId(getConversationId());
        message.setCreatedAt(getCreateAt());
        return message;
    }

    public String getAttributesType() {
        return attributesType;
    }

    public String getConversationId() {
        return friendshipId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public String getFriendshipId() {
        return friendshipId;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageText() {
        return messageText;
    }

    public int getSenderId() {
        return senderId;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAttributesType(String attributesType) {
        this.attributesType = attributesType;
    }

    /**
     * Writes friendshipId, so a later getFriendshipId returns this value.
     */
    public void setConversationId(String conversationId) {
        this.friendshipId = conversationId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setFriendshipId(String friendshipId) {
        this.friendshipId = friendshipId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "DBTextChatMessage{" +
                "id=" + id +
                ", senderId=" + senderId +
                ", currentUserId=" + currentUserId +
                ", friendshipId='" + friendshipId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", createAt=" + createAt +
                ", uuid='" + uuid + '\'' +
                ", type='" + type + '\'' +
                ", attributesType='" + attributesType + '\'' +
                ", messageText='" + messageText + '\'' +
                ", isRead=" + isRead +
                '}';
    }

    /**
     * Arguments must follow this order. friendshipId and messageId, and also uuid, type,
     * attributesType and messageText, are adjacent Strings, so swapping them still compiles.
     */
    public TextChatMessageEntity(Long id, int senderId, int currentUserId,
                                 String friendshipId, String messageId, long createAt,
                                 String uuid, String type, String attributesType,
                                 String messageText, boolean isRead) {
        this.id = id;
        this.senderId = senderId;
        this.currentUserId = currentUserId;
        this.friendshipId = friendshipId;
        this.messageId = messageId;
        this.createAt = createAt;
        this.uuid = uuid;
        this.type = type;
        this.attributesType = attributesType;
        this.messageText = messageText;
        this.isRead = isRead;
    }

    /**
     * Leaves id and every string null, the ints 0 and isRead false.
     */
    public TextChatMessageEntity() {
    }
}
