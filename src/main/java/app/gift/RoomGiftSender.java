/*
 * Sends gifts inside a matched room. setMatchedUsers arms the sender, and that MatchedUsers
 * supplies the request's room id, while its first user supplies the target. openGiftDialog,
 * onGiftSelected and sendGift follow the same gem check and asynchronous request as the chat
 * sender, with source "rvc". Network failures go to onGiftSendRequested and responses to
 * onSendGiftResponse; both clear sending, and responses also save gems and log GIFT_SEND before
 * reporting through onSendGiftResult. reset dismisses the dialog and clears matchedUsers and the
 * idle flag, after which entry points and late callbacks return early.
 */
package app.gift;

import analytics.EventTracker;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.module.sendGift.data.SendGiftRequest;
import cool.monkey.android.module.sendGift.data.SendGiftResponse;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResponseChecks;

import gift.cache.GiftCacheRefreshEvent;
import gift.scene.GiftScene;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

class RoomGiftSender extends GiftSender {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private SendGiftDialog dialog;
    /**
     * Starts true, so nothing works until setMatchedUsers runs; reset sets it back to true.
     */
    private boolean idle = true;

    /**
     * True from doSendGift until a callback handles the result; it keeps openGiftDialog closed
     * meanwhile.
     */
    private boolean sending;

    private boolean hasMatch;
    private boolean inRoom;
    private MatchedUsers matchedUsers;

    RoomGiftSender(Listener listener) {
        super(listener);
    }

    /**
     * True before setMatchedUsers or after reset; either one blocks the UI entry points and drops
     * late results.
     */
    private boolean isUnavailable() {
        return idle || matchedUsers == null;
    }

    private boolean isSending() {
        return sending;
    }

    /**
     * Network-failure path: clears sending first, then reports failure unless the sender was reset
     * during the call.
     */
    private void onGiftSendRequested(Gift gift) {
        sending = false;
        if (isUnavailable()) {
            return;
        }
        onSendGiftResult(gift, false);
    }

    /**
     * On success the listener is told sentByMe is true and the dialog closes; on failure only a
     * positive gift id triggers a cache refresh event.
     */
    private void onSendGiftResult(Gift gift, boolean success) {
        logger.debug("onSendGiftSuccess: success = {},gift = {}", success, gift);
        if (success) {
            listener.onGiftSent(gift, true);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (gift.getId() > 0) {
                EventBus.getDefault().post(new GiftCacheRefreshEvent());
            }
        }
    }

    private void onSendGiftResponse(Response<HttpResponse<SendGiftResponse>> response,
            Gift gift, boolean isAuto) {

        sending = false;
        // Any response without data takes the failure branch below.
        if (ResponseChecks.hasData(response)) {
            SendGiftResponse giftResponse = response.body().getData();
            int gems = giftResponse.getGems();
            //更新用户金币信息
            CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
            // Gems are saved before the availability check, so the balance updates even after a
            // reset.
            if (user != null) {
                user.setGems(gems);
                CurrentUserManager.getInstance().saveUser(user);
            }
            if (isUnavailable()) {
                return;
            }
            if (listener == null) {
                return;
            }

            Map<String, Object> giftSendParams = new HashMap<>();
            giftSendParams.put("item", gift.getAnalyticsName());
            giftSendParams.put("room_type", getRoomType());
            giftSendParams.put("item_id", gift.getId());
            giftSendParams.put("price", gift.getPrice());
            giftSendParams.put("is_ask", isAuto);

            // Only the first matched user is tracked; without one the send_type, with_uid and
            // with_app_id fields are omitted.
            if (matchedUsers.getFirstUser() != null) {
                giftSendParams.put("send_type",
                        matchedUsers.getFirstUser().getIsPcGirl() ? "pcg" : "user");
                giftSendParams.put("with_uid", matchedUsers.getFirstUser().getUid());
                giftSendParams.put("with_app_id", matchedUsers.getFirstUser().getAppType());
            }

            EventTracker.of("GIFT_SEND")
                    .putAllFromMap(giftSendParams)
                    .trackAll();

            Map<String, Object> gemSpendParams = new HashMap<>();
            gemSpendParams.put("amount", gift.getNowPrice());
            gemSpendParams.put("type", giftResponse.getGemType());
            gemSpendParams.put("reason", "gift_send");

            if (isUnavailable()) {
                return;
            }

            onSendGiftResult(gift, true);
        } else {
            if (isUnavailable()) {
                return;
            }
            onSendGiftResult(gift, false);
        }
    }

    /**
     * Expects matchedUsers to be non-null, which trySendGift ensures; the room id is always taken
     * from it, and the target fields only when a first user exists.
     */
    private void doSendGift(final Gift gift, final boolean isAuto) {
        sending = true;

        SendGiftRequest request = new SendGiftRequest();
        request.setGiftId(gift.getId());
        request.setRoomId(matchedUsers.getRoomId());
        request.setUnionUid(CurrentUserManager.getInstance().getUnionUid());

        // The source is "rvc" whatever the room type.
        request.setSource("rvc");

        if (matchedUsers.getFirstUser() != null) {
            request.setTargetUid(matchedUsers.getFirstUser().getUid());
            request.setTargetAppType(matchedUsers.getFirstUser().getAppType());
            request.setTargetUnionUid(matchedUsers.getFirstUser().getUnionUid());
        }

        logger.debug("sendGift : request = {}", request);
        ApiEndpointClient.getApiService()
                .sendGift(request)
                .enqueue(new retrofit2.Callback<HttpResponse<SendGiftResponse>>() {

                    @Override
                    public void onFailure(Call<HttpResponse<SendGiftResponse>> call,
                            Throwable t) {
                        onGiftSendRequested(gift);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<SendGiftResponse>> call,
                            Response<HttpResponse<SendGiftResponse>> response) {

                        onSendGiftResponse(response, gift, isAuto);
                    }
                });

    }

    /**
     * Returns silently without a current activity, and casts that activity to FragmentActivity;
     * one dialog is built and reused with this sender as its listener.
     */
    private void showGiftDialog() {
        if (CCApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        FragmentActivity current = (FragmentActivity) CCApplication.getInstance()
                .getCurrentActivity();
        FragmentManager fm = current.getSupportFragmentManager();
        if (dialog == null) {
            dialog = new SendGiftDialog();
            dialog.setGiftSelectListener(this);
        }
        dialog.showDialog(fm);
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (isUnavailable()) {
            return;
        }
        // A dialog pick is sent with isAuto false, so it is tracked as is_ask false.
        sendGift(gift.clone(), false);
    }

    @Override
    public void onCloseRequested() {
        if (isUnavailable()) {
            return;
        }
        listener.showMessage("send_gift");
    }

    @Override
    public void reset() {
        // Dismisses the dialog at once, then clears state so pending callbacks drop their reports.
        if (dialog != null) {
            dialog.dismissNow();
        }
        sending = false;
        matchedUsers = null;
        idle = true;
    }

    /**
     * Room senders ignore conversations; only setMatchedUsers arms this sender.
     */
    @Override
    public void setUser(RichConversation user) {

    }

    @Override
    public void setUserAndRoom(RichConversation user, String roomId) {

    }

    @Override
    public void setMatchedUsers(MatchedUsers matchedUsers) {
        // Replacing the match clears sending, so a request still running for an earlier match no
        // longer blocks the dialog.
        this.matchedUsers = matchedUsers;
        hasMatch = true;
        inRoom = true;
        sending = false;
        idle = false;
    }

    @Override
    public void openGiftDialog() {
        if (isUnavailable()) {
            return;
        }
        if (isSending()) {
            return;
        }

        showGiftDialog();
    }

    @Override
    public void receiveSendGift(Gift gift) {
        logger.debug("receiveSendGift: gift = {}", gift);
        if (gift == null) {
            return;
        }
        if (isUnavailable()) {
            return;
        }

        listener.onGiftSent(gift, false);

        if (gift.getPrice() > 0 && !TextUtils.isEmpty(gift.getTitle())) {
            gift.getAnalyticsName();
        }
    }

    @Override
    public void sendGift(Gift gift, boolean isAuto) {
        trySendGift(gift, isAuto, GiftScene.Common);
    }

    public void trySendGift(Gift gift, boolean isAuto, GiftScene sceneEnum) {
        if (isUnavailable()) {
            return;
        }

        logger.debug("sendGift: gift = {}", gift);

        // Uses the same balance test as the chat sender: a balance of 30 against a price of 30
        // sends, while 29 shows "send_gift" instead.
        if (CurrentUserManager.getInstance().getGems() >= gift.getNowPrice()) {
            doSendGift(gift, isAuto);
        } else {
            // 金币不足
            listener.showMessage("send_gift");
        }
    }

}
