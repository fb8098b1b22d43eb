/*
 * Callback surface the unlock presenter uses to push results to its screen: fetched profile media,
 * unlocked media ids, refreshed user data, block outcomes, a needed purchase tagged with a source
 * string, and opened chats. It also supplies the host activity.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.ProfileMedia;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.RichConversation;

public interface ProfileUnlockListener extends ActivityProvider {
    void onProfileFetched(ProfileMedia profileMedia, boolean isInit);

    void onMediaUnlocked(long unlockId);

    void onUserReady(UserProfile userProfile);

    void onUnlockRequired(String source);

    void onUserBlocked(UserProfile user);

    void onBlockFailed(Throwable throwable);

    void onChatUnlocked(UserProfile userProfile);

    void onConversationOpened(RichConversation conversation, String source);
}
