/*
 * Contract for the video-matching screen, mixing UI commands (show, hide, dismiss, update) with
 * event callbacks and a few boolean queries the caller can branch on, such as isMuted, canSkip and
 * shouldInterceptBack. It extends ActivityProvider and ChatLifecycle, so an implementer owes their
 * members too. It holds no state, so any pairing of show and hide calls or ordering of events must
 * be kept by the implementing class.
 */
package app.match;

import cards.MatchCardInfo;

import android.view.View;

import app.emoji.EmojiSticker;
import app.model.launchnotice.LaunchNoticeResponse;
import app.model.topics.Hashtag;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.HomePage;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.event.KnockConvoEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.service.state.chat.ChatLifecycle;

import java.util.List;

public interface VideoMatchView extends ActivityProvider, ChatLifecycle {
    void onUserIdChanged(long userId);

    void showBlockedState();

    void onCountUpdated(int count);

    void showRvcCount(HomePage homePage);

    void onMatchFound(TwoPPairEvent pair);

    void hideMatchSearch();

    void onSearchStarted();

    void onSearchCancelled();

    void showRetryPrompt();

    void showQueuedState();

    void hideKeyboard();

    void onReconnected();

    void onDisconnected();

    void showLoadingMore();

    /**
     * localUser and remoteUser share one type, so swapping them still compiles; keep the
     * local-then-remote order.
     */
    void showPairedUsers(MatchCardInfo localUser, MatchCardInfo remoteUser, boolean isRandom, int participants);

    void onPairStatus(int status, long userId, String callId);

    void onRemainingTime(int seconds);

    void onUserLeft();

    void showScore(int points);

    boolean isMuted();

    void resetTimer();

    void showTutorial();

    void showMatchBlur();

    void showIntro();

    /**
     * Overloaded by showMessage(String, boolean); showMsg is yet another separate method, so
     * implementers provide all three.
     */
    void showMessage(String message);

    /**
     * matchId, chatType, name and country are all Strings, and nearby and age both ints, so a
     * misordered argument still compiles.
     */
    void updateMatchedUserInfo(String matchId, String chatType, int nearby, String name, int age, String country, boolean online, List<Hashtag> hashtags);

    void showLaunchNotice(LaunchNoticeResponse notice);

    void showUpdateDialog(AppUpdateConfigResponse config, boolean force);

    /**
     * Three booleans precede level and one follows it; flags are matched only by position.
     */
    void showUserCard(String name, boolean showAdd, boolean showFollow, boolean showGift, int level, boolean fromMatch);

    void onUploadShotVideoFailed(UploadShotVideoFailedEvent event);

    /**
     * Separate from onChatMessage, which takes a ChatMessage and an isSelf flag instead of text,
     * type and sender uid.
     */
    void onChatMessageReceived(String text, String type, long senderUid);

    void showNetworkError();

    void setMaxUsers(int maxParticipants);

    void onCallStarted(long timestamp);

    void showCelebration();

    void hideCelebration();

    void showGift(Gift gift);

    boolean canSkip();

    void showMatchedUser(MatchedUsers.MatchedUser matchedUser);

    void showSwipeHint();

    void onCountryChanged(String viewedPostDate);

    void removeMatchedUser(MatchedUsers.MatchedUser matchedUser);

    /**
     * Unlike showMatchedUser and removeMatchedUser, this also takes a position, so caller and
     * implementer must agree on how it indexes.
     */
    void updateMatchedUser(MatchedUsers.MatchedUser matchedUser, int position);

    void onMatchTimeout();

    void setVideoEnabled(boolean enabled);

    boolean onSwipe(int startX, int startY, int endX, int endY, boolean finished);

    void showGiftPanel(Gift gift, String source);

    void hideGiftPanel();

    void onMatchRiskInfoChange(MatchRiskInfo riskInfo, boolean forceShow);

    void showRatingPrompt();

    void showProducts(List<BillingProduct> products);

    void onPurchaseComplete();

    void showUserDetails(OnlineOption user, DiscoverFilterResponse filter);

    void setTimerSeconds(int seconds);

    void showMatchCount(int count);

    void showSendGiftPanel();

    void onUploadShotVideoSuccess(UploadShotVideoSuccessEvent event);

    void showRank(int rank);

    void clearMatches();

    void hideRank();

    void showLiveIndicator();

    void hideLiveIndicator();

    void updateLiveState(boolean isLive, int status);

    boolean isLive();

    void setLoading(boolean isLoading);

    void onPairAccepted(TwoPPairAcceptedNewEvent result);

    void showRefreshing();

    void hideRefreshing();

    void showConfirmDialog();

    void dismissConfirmDialog();

    void onCountryPicked(String country);

    void onChatEnded();

    void onKnockReceived(KnockConvoEvent gift);

    void showMatchRequestError();

    void playCelebrateAnimation();

    void onRecapRequested(String source);

    void onInviteStateChanged(boolean enabled);

    void onChatPanelHidden();

    void showMsg(String message);

    void onChatMessage(ChatMessage message, boolean isSelf);

    boolean onOpenMessages();

    /**
     * uid is an int here and in renderRemoteView, attachRemoteView and removeRemoteUser, while
     * onPairStatus and onReportRequested take long ids; narrowing a long to int drops its high
     * bits.
     */
    void addSubscriberView(View view, int uid, boolean isDuo);

    void onReportRequested(long uid, boolean canReport);

    void showErrorToast();

    void onBackConfirmed();

    /**
     * endTime is a long with no unit fixed by this signature, unlike onRemainingTime and
     * setTimerSeconds, which take int seconds.
     */
    void startFreeTimeCountdown(long endTime);

    void onVideoSizeChanged(int width, int height);

    void dismissMatchLimitDialog();

    void dismissRvcGameTip();

    void showShop();

    void showFreeTimesDialog();

    void showRecapPopup(String source);

    void refreshMessagePanel();

    void resetFeedbackCount();

    void showMessageGuide();

    boolean hasStatusFlag();

    void requestInputFocus();

    void showMessage(String message, boolean fromSelf);

    boolean canShowInvite();

    void onChatClosed();

    boolean isChatVisible();

    void switchTab(int index);

    void addSubscriberViewTo2Duo(View view, int position, boolean teamMember);

    void resetTeamVideo();

    boolean shouldInterceptBack();

    void onRvcGameCanceled();

    /**
     * The boxed Boolean admits null, so an implementation that unboxes it can throw
     * NullPointerException.
     */
    void onRvcGameInviteResult(Boolean accepted);

    void onRvcGameInvited(String inviteId);

    boolean isOneOnOneMatching();

    boolean isOldJoinMode();

    boolean isControllerReady();

    void clearPending();

    /**
     * Receives the same event type as onPairAccepted; the two are distinct methods, so an
     * implementer must handle both.
     */
    void handleAcceptedEvent(TwoPPairAcceptedNewEvent event);

    void showUnlimitedTip(MatchedUsers.MatchedUser user);

    /**
     * hasPhoto, male and lgbtq precede the int character and nonGlobal follows it; position is the
     * only check.
     */
    void updateChatInfo(String url, boolean hasPhoto, boolean male, boolean lgbtq, int character, boolean nonGlobal);

    void showPayUnbanPrompt();

    void resetRemoteState();

    void renderRemoteView(View view, int uid, boolean teamMember);

    void attachRemoteView(View view, int uid, boolean teamMember);

    void removeRemoteUser(int uid);

    void showChatPage();

    void showGuidePage(String source);

    void showMatchFailure();

    void onLaunchNoticeClicked(String link, boolean fromLaunchNotice);
}
