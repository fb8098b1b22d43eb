/*
 * Delivers a WhoLikeYouCountResponse to EventBus subscribers; the field is public and not final,
 * so every receiver shares one mutable holder that any of them may reassign.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.response.WhoLikeYouCountResponse;

import org.greenrobot.eventbus.EventBus;

public class WhoLikeYouCountEvent {

    public WhoLikeYouCountResponse whoLikeYouCount;

    public WhoLikeYouCountEvent(WhoLikeYouCountResponse whoLikeYouCount) {
        this.whoLikeYouCount = whoLikeYouCount;
    }

    public static void post(WhoLikeYouCountResponse whoLikeYouCount) {
        EventBus.getDefault().post(new WhoLikeYouCountEvent(whoLikeYouCount));
    }
}
