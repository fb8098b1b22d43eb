package cool.monkey.android.event;

/**
 * Push type 33: a direct message answering a question sticker, shown on the in-app bar with its image.
 */
public class DMQuestionStickerEvent extends NotificationEvent {

    public DMQuestionStickerEvent() {
        super(LEVEL_1);
    }
}
