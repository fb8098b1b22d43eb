/*
 * Declares the message shapes: a slimmer body with content, extras, id and type, a paged list of
 * messages, and the full Message record those lists hold. Both message classes map the JSON key id
 * onto messageId through Jackson's @JsonProperty. The full Message sorts newest first by
 * createdAt, and it is the type shared by the paged data and ConversationResource's latest
 * message.
 */
package world.holla.lib.socket.resource;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.MessageType;

public interface MessageResource {
    interface PutPrivateMessage {
        /**
         * This form carries only content, extras, the id and the type; sender, conversation and
         * time fields exist only on the full Message below.
         */
        class Message {
            private String content;
            private String extras;
            @JsonProperty("id")
            private String messageId;
            /**
             * type is package-private rather than private, so code in this package can read it
             * without the getter.
             */
            MessageType type;

            public String getContent() {
                return content;
            }

            public String getExtras() {
                return extras;
            }

            public String getMessageId() {
                return messageId;
            }

            public MessageType getType() {
                return type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExtras(String extras) {
                this.extras = extras;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public void setType(MessageType type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "Message{" +
                        "messageId='" + messageId + '\'' +
                        ", content='" + content + '\'' +
                        ", extras='" + extras + '\'' +
                        ", type=" + type +
                        '}';
            }
        }
    }

    interface GetMessages {
        class ResponseBody {
            private int count;
            /**
             * Message here resolves to MessageResource.Message, the full record, not
             * PutPrivateMessage.Message, which is only reachable through its qualified name.
             */
            private List<Message> data;
            /**
             * hasNext signals another page; count is set independently of the size of data.
             */
            private boolean hasNext;

            public int getCount() {
                return count;
            }

            public List<Message> getData() {
                return data;
            }

            public boolean isHasNext() {
                return hasNext;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setData(List<Message> data) {
                this.data = data;
            }

            public void setHasNext(boolean hasNext) {
                this.hasNext = hasNext;
            }

            @Override
            public String toString() {
                return "ResponseBody{" +
                        "count=" + count +
                        ", hasNext=" + hasNext +
                        ", data=" + data +
                        '}';
            }
        }
    }

    /**
     * Its fields are package-private, so classes in this package may set them directly instead of
     * through the setters.
     */
    class Message implements Comparable<Message>{
        String content;
        String conversationId;
        Date createdAt;
        String currentUid;
        String extras;
        /**
         * localConversationId is a long kept beside the string conversationId; nothing in this
         * class derives one from the other.
         */
        long localConversationId;
        @JsonProperty("id")
        String messageId;
        String senderUid;
        MessageType type;

        public String getContent() {
            return content;
        }

        public String getConversationId() {
            return conversationId;
        }

        public Date getCreatedAt() {
            return createdAt;
        }

        public String getCurrentUid() {
            return currentUid;
        }

        public String getExtras() {
            return extras;
        }

        public long getLocalConversationId() {
            return localConversationId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getSenderUid() {
            return senderUid;
        }

        public MessageType getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public void setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
        }

        public void setCurrentUid(String currentUid) {
            this.currentUid = currentUid;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public void setLocalConversationId(long localConversationId) {
            this.localConversationId = localConversationId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setSenderUid(String senderUid) {
            this.senderUid = senderUid;
        }

        public void setType(MessageType type) {
            this.type = type;
        }

        /**
         * Compares o's createdAt to this one's, reversing natural Date order so sorting puts the
         * newest message first. For example, with this at 10:00 and o at 11:00,
         * o.createdAt.compareTo(this.createdAt) is positive, so this sorts after o. Both messages
         * need a non-null createdAt, since a null on either side throws NullPointerException.
         */
        @Override
        public int compareTo(@NonNull Message o) {
            return o.createdAt.compareTo(this.createdAt);
        }
    }
}
