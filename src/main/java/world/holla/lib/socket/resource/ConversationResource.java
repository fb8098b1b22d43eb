/*
 * Holds the shapes for listing conversations: a page wrapper with a count, the items and a hasNext
 * flag, and the Conversation record each item maps to. A Conversation carries its id, type, a
 * last-read time, an unread count, member ids, timestamps and the latest message as a
 * MessageResource.Message. Conversations order themselves by updatedAt through compareTo, which
 * hands a long difference to a_2.a for the final int.
 */
package world.holla.lib.socket.resource;

import androidx.annotation.NonNull;

import b3.a_2;

import java.util.List;

import world.holla.lib.model.type.ConversationType;

public interface ConversationResource {
    interface GetConversations {
        /**
         * One page of conversations; hasNext tells the caller whether more remain, and nothing
         * here ties count to the size of data.
         */
        class ResponseBody {
            private int count;
            private List<Conversation> data;
            private boolean hasNext;

            public int getCount() {
                return count;
            }

            public List<Conversation> getData() {
                return data;
            }

            public boolean isHasNext() {
                return hasNext;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setData(List<Conversation> data) {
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

    class Conversation implements Comparable<Conversation>{
        private String conversationId;
        private ConversationType type;
        private long lastReadAt;
        private int unread;
        /**
         * latestMessageId and latestMessage are set separately; nothing in this class keeps the id
         * matching the embedded message.
         */
        private String latestMessageId;
        private MessageResource.Message latestMessage;
        private List<String> users;
        /**
         * createdAt and updatedAt are plain longs; only updatedAt takes part in ordering.
         */
        private long createdAt;
        private long updatedAt;

        public String getConversationId() {
            return conversationId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getLastReadAt() {
            return lastReadAt;
        }

        public MessageResource.Message getLatestMessage() {
            return latestMessage;
        }

        public String getLatestMessageId() {
            return latestMessageId;
        }

        public ConversationType getType() {
            return type;
        }

        public int getUnread() {
            return unread;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public List<String> getUsers() {
            return users;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public void setLastReadAt(long lastReadAt) {
            this.lastReadAt = lastReadAt;
        }

        public void setLatestMessage(MessageResource.Message latestMessage) {
            this.latestMessage = latestMessage;
        }

        public void setLatestMessageId(String latestMessageId) {
            this.latestMessageId = latestMessageId;
        }

        public void setType(ConversationType type) {
            this.type = type;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUsers(List<String> users) {
            this.users = users;
        }

        /**
         * Prints every field except latestMessage, so logging a conversation does not expand the
         * nested message.
         */
        @Override
        public String toString() {
            return "Conversation{" +
                    "conversationId='" + conversationId + '\'' +
                    ", type=" + type +
                    ", lastReadAt=" + lastReadAt +
                    ", unread=" + unread +
                    ", latestMessageId=" + latestMessageId +
                    ", users=" + users +
                    ", createdAt=" + createdAt +
                    ", updatedAt=" + updatedAt +
                    '}';
        }

        /**
         * Passes the long difference o.updatedAt minus this.updatedAt to a_2.a, with the operands
         * reversed from the usual this-minus-other form. For example, with this.updatedAt 100 and
         * o.updatedAt 250 the argument is 150.
         */
        @Override
        public int compareTo(@NonNull Conversation o) {
            return a_2.a(o.updatedAt - this.updatedAt);
        }
    }
}
