/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls, working over the backend replacement's IM relay (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

/** A C2C conversation summary: "c2c_" + the peer's user id, unread count, last message. */
public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final String userID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, String userID, int unreadCount, V2TIMMessage lastMessage) {
        this.conversationID = conversationID;
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
