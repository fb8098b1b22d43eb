/*
 * Describes a command payload for Jackson: the text content, a cross-match flag and the recipient
 * ids, each stored under a snake_case JSON key fixed by @JsonProperty. It holds no logic beyond
 * getters and setters, and toString prints content and recipients only.
 */
package world.holla.lib.socket.resource;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public interface CommandResource {
    interface PutCommand {
        class Command {
            @JsonProperty("content")
            private String content;
            /**
             * The annotation fixes the key as cross_match, so the boolean isCrossMatch getter does
             * not decide the JSON name.
             */
            @JsonProperty("cross_match")
            private boolean crossMatch;
            @JsonProperty("recipient_ids")
            private List<String> recipientIds;

            public String getContent() {
                return content;
            }

            public List<String> getRecipientIds() {
                return recipientIds;
            }

            public boolean isCrossMatch() {
                return crossMatch;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCrossMatch(boolean crossMatch) {
                this.crossMatch = crossMatch;
            }

            public void setRecipientIds(List<String> recipientIds) {
                this.recipientIds = recipientIds;
            }

            @Override
            public String toString() {
                return "Command{" +
                        "content='" + content + '\'' +
                        ", recipientIds=" + recipientIds +
                        '}';
            }
        }
    }
}
