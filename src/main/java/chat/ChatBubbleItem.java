package chat;

/**
 * One bubble in a video room's message list: who sent it (avatar), what it says, and what it
 * carries (sticker icon or animation, gift or sticker notice).
 */
public class ChatBubbleItem {
    /** An image URL, or a drawable resource id written as a number. */
    private final String avatar;
    private final String content;
    private final String profileUrl;
    /** Sent by the current user. */
    private final boolean mine;
    /** A notice from the room rather than a message from the partner. */
    private final boolean notice;
    /** The user's own message that could not be sent. */
    private final boolean sendFailed;
    private String iconUrl;
    private String animationUrl;
    private boolean stickerMessage;
    private boolean giftMessage;

    /** A message received in the room; notice marks the room's own notices. */
    public ChatBubbleItem(String avatar, String content, String profileUrl, boolean notice) {
        this.avatar = avatar;
        this.content = content;
        this.profileUrl = profileUrl;
        this.notice = notice;
        this.mine = false;
        this.sendFailed = false;
    }

    /** A message the current user sent. */
    public ChatBubbleItem(String avatar, String content, boolean mine, boolean sendFailed) {
        this.avatar = avatar;
        this.content = content;
        this.profileUrl = null;
        this.notice = false;
        this.mine = mine;
        this.sendFailed = sendFailed;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public boolean isMine() {
        return mine;
    }

    public boolean isNotice() {
        return notice;
    }

    public boolean isSendFailed() {
        return sendFailed;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public boolean isStickerMessage() {
        return stickerMessage;
    }

    public void setStickerMessage(boolean stickerMessage) {
        this.stickerMessage = stickerMessage;
    }

    public boolean isGiftMessage() {
        return giftMessage;
    }

    public void setGiftMessage(boolean giftMessage) {
        this.giftMessage = giftMessage;
    }
}
