/*
 * Passes a StoryMedia image card to EventBus subscribers through a public mutable field that post
 * fills from its argument.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.StoryMedia;

import org.greenrobot.eventbus.EventBus;

public class UploadAvatarEvent {
    public StoryMedia mImageCard;

    public UploadAvatarEvent(StoryMedia imageCard) {
        this.mImageCard = imageCard;
    }

    public static void post(StoryMedia imageCard) {
        EventBus.getDefault().post(new UploadAvatarEvent(imageCard));
    }
}
