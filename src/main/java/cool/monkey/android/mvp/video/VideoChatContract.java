/*
 * Declares the contract for the main video chat screen. MatchRequest is a small mutable holder for
 * a request id and a two-person flag. VideoChatPresenter lists the actions the screen requests:
 * matching, reporting, camera, sounds, purchases and counters. PresenterView lists what can be
 * driven on the screen, from dialogs and tips to frame handling and subscriber views, while
 * VideoCallPresenter adds nothing to BasePresenter.
 */
package cool.monkey.android.mvp.video;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cool.monkey.android.event.KnockConvoEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.billing.BillingProduct;
import app.model.launchnotice.LaunchNoticeResponse;
import cool.monkey.android.data.HomePage;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.story.StoryWrapper;
import cards.MatchCardInfo;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.service.state.chat.IPauseStats;

import java.util.List;

public interface VideoChatContract {
    /**
     * Holds at most one match request at a time; both fields start empty because the constructor
     * calls reset.
     */
    class MatchRequest {
        private String requestId;
        private boolean isTwoP;

        public MatchRequest() {
            reset();
        }

        public String getRequestId() {
            return requestId;
        }

        public boolean isTwoP() {
            return isTwoP;
        }

        /**
         * Uses TextUtils.isEmpty, so both a null id, which is the reset state, and an empty string
         * count as no request.
         */
        public boolean hasRequestId() {
            return !TextUtils.isEmpty(requestId);
        }

        /**
         * Sets the id to null and the flag to false, after which hasRequestId returns false.
         */
        public void reset() {
            requestId = null;
            isTwoP = false;
        }

        @Override
        public String toString() {
            // For example, an id abc with the two-person flag set prints
            // MatchRequest{mRequestId='abc', mIsTwoP=true}, while a reset request prints
            // mRequestId='null'.
            return "MatchRequest{" +
                    "mRequestId='" + requestId + '\'' +
                    ", mIsTwoP=" + isTwoP +
                    '}';
        }

        /**
         * Sets both fields in one call, so the id and flag change as a pair; a null or empty id
         * still leaves hasRequestId false.
         */
        public void setRequest(String request, boolean isTwoP) {
            this.requestId = request;
            this.isTwoP = isTwoP;
        }
    }

    interface VideoChatPresenter extends BasePresenter {
        void next();

        void accept();

        void friend();

        void addTime();

        void postProfile();

        void getTwoPConfigs();

        void getEventModeConfigs();

        void genderCertification();

        void requestChatReport(int type);

        /**
         * Unlike requestChatReport, this returns an int; it takes the report type, the matched
         * users and an audit value.
         */
        int confirmReport(int type, MatchedUsers users, int audit);

        void startMatch();

        void stopMatch();

        void checkResumeMatching();

        void updateMatchType(int type);

        void sendFollowingMessage(int reportType);

        void openSound();

        void matchCancelOneP();

        void stopTimer();

        void resetMatchRatingEvents();

        void sendMessage(String text);

        void swapFrontCamera();

        void resetOnePStartMatchRequestTime();

        void swapCamera();

        /**
         * Exposes a Handler, which lets callers post work to the looper that handler is bound to.
         */
        Handler getHandler();

        void playClockSound();

        void playWinSound();

        void playScoreSound();

        /**
         * Returns the count directly, while fetchMonkeyChatRemainCount and
         * invalidateMonkeyChatCount return nothing. The view's count callbacks are
         * onMonkeyChatCountUpdated and onGetMonkeyChatRemainderTimesFailed.
         */
        int getMonkeyChatRemainCount();

        void getRVCGenderOptionProducts(int gender);

        /**
         * Purchases are driven by a BillingProduct, and product lists reach the view as a List of
         * BillingProduct through onGoods.
         */
        void purchase(BillingProduct goods);

        void refreshLaunchNotice();

        void matchRatingEvent(MatchedUsers.MatchRating rating, MatchedUsers users, String enterSource);

        boolean shouldShowEventMode();

        void fetchMonkeyChatRemainCount();

        void invalidateMonkeyChatCount();
    }

    /**
     * Declares nothing beyond BasePresenter.
     */
    interface VideoCallPresenter extends BasePresenter {

    }

    /**
     * Extends IPauseStats as well as BaseView, so every implementation must also fulfil that
     * interface.
     */
    interface PresenterView extends BaseView, IPauseStats {
        void goneTypingText();

        void receiveUploadShotVideoSuccessEvent(UploadShotVideoSuccessEvent event);

        void receiveUploadShotVideoFailedEvent(UploadShotVideoFailedEvent event);

        void getCategoriesSuccess(List<StoryWrapper> story);

        void playFireEffect();

        void showSkipToast(String text);

        boolean getAddFriendEnable();

        void enableAddTime(boolean enable);

        void addTimePerformLongClick();

        void requestAddTime();

        boolean getAddTimeEnable();

        void showEditProfileFinishDialog();

        void hideEventModeSwitch();

        void showDailyBanana();

        void hideConnectedErrorTips();

        void showConnectedErrorTips();

        void onShowMeYellowDot();

        void onHideMeYellowDot();

        void onHideTreeYellowDot(boolean animation);

        void onGetHomePageData(HomePage data);

        void onReceiveFollowOrLikeEvent();

        void showStateOneDailyBananaLinearLayout(int state);

        void onUserUpdated(UserInfo user);

        void onUpdateCardNumber(int dailyCard);

        void onReported(int type, int position);

        void updateFriendStatus(int status, boolean needToast, String toastText);

        boolean getHasSavedInstanceState();

        void onReceiveSubscribedEvent(boolean isSubscribed);

        void onReceiveVideoCallConnectSuccessEvent();

        void bananaDialogShow();

        void startMatchHistory();

        void onReceiveKnockConvoEvent(KnockConvoEvent knock);

        boolean showUpgradeCurrencyDialog(int type);

        /**
         * The screenshot timestamp and millisInFuture each form a long getter and setter pair on
         * the view side.
         */
        long getScreenShotTimestamp();

        long getMillisInFuture();

        void setMillisInFuture(long millisInFuture);

        void scheduleRaltetoProgress();

        void notifyDataSetChanged();

        void onMonkeyChatCountUpdated(int countTime, int days);

        void onGoods(List<BillingProduct> data);

        void onGetMonkeyChatRemainderTimesFailed();

        void onGetRVCGenderOptionProductsSuccess();

        void onPayBananaSuccess();

        void showPhotoDelActivity();

        void showBananaNum(int fullBananaCount);

        /**
         * Receives raw frame bytes with int type, mode and gender plus an opposite flag, and
         * returns a boolean.
         */
        boolean handleFrame(byte[] data, int type, int mode, int gender, boolean opposite);

        boolean eventModeIsChecked();

        boolean eventModeViewIsShow();

        void setEventBio(String eventModeDesc);

        void setEventName(String eventModeName);

        void setEventIcon(String eventModeIcon);

        boolean textModeIsChecked();

        void setStatusText(String statusText);

        /**
         * Takes an avatar URL, four flags and a userType int in one call.
         */
        void setPhotoIcon(String avatarUrl, boolean leftIcon, boolean showGenderIcon, boolean setPixel, int userType, boolean layoutShow);

        void showEventModeView(boolean needShow, boolean purchaseSuccess);

        boolean isComeVideoCall();

        void setComeVideoCall(boolean true2P);

        boolean isShowingLaunchNotice();

        void friendCallExitUI();

        void friendCallEnterUI();

        boolean activityIsFinishing();

        void updateAPP(AppUpdateConfigResponse data);

        /**
         * Takes two prompt strings, the matched user's gender, name, age and avatar, and a flag
         * for offering a subscription.
         */
        void showMatchPrompt(String prompt, String prompt2,
                             int matchGender, String matchName,
                             int matchAge, String matchAvatar,
                             boolean enableSubscribe);

        void showLaunchNoticeDialog(LaunchNoticeResponse data);

        void showMatchRequestErrorDialog();

        void showMatchReceiveErrorDialog();

        /**
         * Subscriber views are added as an Android View with a layoutId and removed by an int pid,
         * so the add and remove calls use different keys.
         */
        void removeSubscriberView(int pid);

        void addSubscriberView(View view, int layoutId);

        void onReportFinished(int type, boolean success);

        void onReportedFinishChat();

        TextView getOpenSoundView();

        void goneSoundView();

        boolean canStartMatch();

        void showTimeOutDialog();

        void setEmptyTips(String emptyTips);

        /**
         * Both too-many-skip methods take a long count of seconds, one for a dialog and one for
         * tips.
         */
        void showTooManySkipDialog(long secondsLeft);

        void cancelChatCountDownTimer();

        void showTooManySkipMatchTips(long seconds);

        void setScreenShotTimestamp(long timestamp);

        void setMatchTwoPInfo(MatchCardInfo mOneMatch, MatchCardInfo mMatch, boolean match);

        void showSubscribeDialog(String textRecord);

        void billingServicePaySuccess();

        void chatTimeCountDown(long time);

        void showSubscribeSuccessDialog();
    }
}
