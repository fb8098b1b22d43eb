package app.match;

import pairing.PairedUser;

import android.view.View;

import app.emoji.EmojiSticker;
import app.model.launchnotice.LaunchNoticeResponse;
import app.model.topics.Hashtag;
import app.video.room.ExtendedRoomEngine;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.HomePage;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.event.KnockConvoEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.service.state.chat.ChatLifecycle;

import java.util.List;

/**
 * Every method is abstract, so each implementation must supply all of them plus those of
 * ActivityProvider and ChatLifecycle.
 */
public interface VideoMatchView extends ActivityProvider, ChatLifecycle {
    void onUserIdChanged(long userId);

    void showBlockedState();

    void onCountUpdated(int count);

    void onProfileLoaded(HomePage profile);

    void onMatchFound(ExtendedRoomEngine room);

    void hideMatchSearch();

    void onSearchStarted();

    void onSearchCancelled();

    void showRetryPrompt();

    void showQueuedState();

    void hideKeyboard();

    void onReconnected();

    void onDisconnected();

    void showLoadingMore();

    void onPairEnded();

    /**
     * Order matters: the local user comes first, then the remote user. Both share one type, so a
     * swap still compiles.
     */
    void showPairedUsers(PairedUser localUser, PairedUser remoteUser, boolean isRandom, int participants);

    void onPairStatus(int status, long userId, String callId);

    void onRemainingTime(int seconds);

    void onUserLeft();

    void showScore(int points);

    /**
     * isMuted, canSkip, isSearching, isConnected and isLive are the state queries; the rest are
     * commands.
     */
    boolean isMuted();

    void resetTimer();

    void showTutorial();

    void onStart2();

    void showIntro();

    void hideProgress();

    void showNotice(String notice);

    void setInteractable(boolean interactable);

    void pauseMatching();

    void showMessage(String message);

    void showCallState(EmojiSticker sticker, boolean speakerMode);

    /**
     * Several String arguments sit side by side, so a reordered call still compiles.
     */
    void showMatchDetails(String name, String distance, int age, String timeLeft, int remainingCalls, String matchId, boolean isMale, List<Hashtag> tags);

    void animateView(View view, int position, boolean isExpanded);

    void onTimeUpdated(long seconds, boolean speakerOn);

    void resumeMatching();

    void showStatusBadge(LaunchNoticeResponse notice);

    void hideBanner();

    void onLastSeen(long nextRoundStartIn);

    void updateProgress(int current, int total);

    void showBonus();

    void onBonusClaimed();

    void dismissDialog();

    void showSkipOption();

    void showMatchResult(AppUpdateConfigResponse result, boolean accepted);

    /**
     * Several adjacent booleans make argument order easy to mix up without a compile error.
     */
    void showFilters(String gender, boolean isFilterOn, boolean showUnseen, boolean showConnections, int animationDelayMs, boolean seen);

    void onUploadFailed(UploadShotVideoFailedEvent result);

    void showPrompt(String model, boolean usePreface);

    void onPromptAnswered(String answer);

    void showCameraPreview();

    void onLinkOpened(String link, String subtitle, long maxMs);

    void showEmptyState();

    void clearChat();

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

    void updateMatchedUser(MatchedUsers.MatchedUser matchedUser, int position);

    void onMatchTimeout();

    void setVideoEnabled(boolean enabled);

    /**
     * Returns a boolean result, like onViewTouched on the other views.
     */
    boolean onTouchEvent(int action, int x, int y, int pressure, boolean enabled);

    boolean isSearching();

    void showAcceptDialog();

    void showUserName(String userName, boolean showAvatar);

    void sendGift(Gift gift, String description);

    void onGiftAnimationEnd();

    void hideGiftPanel();

    void showTagResult(MatchRiskInfo result, boolean visible);

    void setRemainingSeconds(int remainingSeconds);

    void animateItem(View view, int position, boolean isExpanded);

    void showRatingPrompt();

    void showProducts(List<BillingProduct> products);

    void onPurchaseComplete();

    void showUserDetails(OnlineOption user, DiscoverFilterResponse filter);

    void hideUserDetails();

    void setTimerSeconds(int seconds);

    void showMatchCount(int count);

    void showSendGiftPanel();

    void onUploadSucceeded(UploadShotVideoSuccessEvent result);

    boolean isConnected();

    void onNetworkRestored();

    /**
     * Takes a boxed Boolean, so callers may pass null as well as true or false.
     */
    void setFollowState(Boolean followed);

    void showFollowError(String errorMessage);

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
}
