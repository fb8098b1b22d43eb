/*
 * Sends gifts in a one-to-one conversation. setUser or setUserAndRoom arms the sender;
 * openGiftDialog then shows a shared SendGiftDialog, whose selection returns through
 * onGiftSelected into sendGift. sendGift checks the gem balance, and doSendGift posts an
 * asynchronous request whose callbacks clear the sending flag, save the returned gem balance, log
 * a GIFT_SEND event and report through onSendGiftResult. The idle flag and the user field are
 * shared state that reset clears. While either blocks isUnavailable, the entry points and the late
 * callbacks return early, except for the gem update.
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

class ChatGiftSender extends GiftSender {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private SendGiftDialog dialog;
    /**
     * Starts true, so nothing works until setUser or setUserAndRoom runs; reset sets it back to
     * true.
     */
    private boolean idle = true;
    /**
     * True from doSendGift until either network callback runs; openGiftDialog refuses to open
     * while it is set.
     */
    private boolean sending;
    private RichConversation user;
    /**
     * Read only when the room type is "video_call"; set by setUserAndRoom and kept across reset.
     */
    private String roomId;

    ChatGiftSender(Listener listener) {
        super(listener);
    }

    /**
     * True after reset or before any conversation is set; either one blocks the UI entry points
     * and drops results from requests still in flight.
     */
    private boolean isUnavailable() {
        return idle || user == null;
    }

    private boolean isSending() {
        return sending;
    }

    /**
     * On success the listener is told sentByMe is true and the dialog closes; on failure the
     * listener hears nothing, and a cache refresh event is posted only for a positive gift id, so
     * id 0 posts nothing.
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

    /**
     * Expects user to be non-null, which trySendGift ensures through isUnavailable; sending is
     * raised first so openGiftDialog stays closed during the call.
     */
    private void doSendGift(final Gift gift, final boolean isAuto) {
        sending = true;

        SendGiftRequest request = new SendGiftRequest();
        request.setGiftId(gift.getId());
        request.setUnionUid(CurrentUserManager.getInstance().getUnionUid());

        // With no user object the target fields stay unset, but the request is still sent.
        if (user.getUser() != null) {
            request.setTargetUid(user.getUserId());
            request.setTargetAppType(user.getUser().getAppType());
            request.setTargetUnionUid(user.getUser().getUnionUid());
        }

        // For "video_call" the source is "pc", and the room id is sent only when it
        // is non-empty. Any other room type sends source "chat" and no room id.
        if ("video_call".equals(getRoomType())) {
            request.setSource("pc");
            if (!TextUtils.isEmpty(roomId)) {
                request.setRoomId(roomId);
            }
        } else {
            request.setSource("chat");
        }

        logger.debug("sendGift : request = {}", request);
        ApiEndpointClient.getApiService()
                .sendGift(request)
                .enqueue(new retrofit2.Callback<HttpResponse<SendGiftResponse>>() {

                    @Override
                    public void onFailure(Call<HttpResponse<SendGiftResponse>> call,
                            Throwable t) {
                        // Cleared before the availability check, so the flag drops even when the
                        // result is discarded.
                        sending = false;
                        if (isUnavailable()) {
                            return;
                        }
                        onSendGiftResult(gift, false);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<SendGiftResponse>> call,
                            Response<HttpResponse<SendGiftResponse>> response) {

                        sending = false;
                        // Any response without data, including an HTTP error, takes the failure
                        // branch below.
                        if (ResponseChecks.hasData(response)) {
                            SendGiftResponse giftResponse = response.body().getData();
                            int gems = giftResponse.getGems();
                            //更新用户金币信息
                            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                            // The server's gem balance is stored before the availability check, so
                            // it is saved even if the sender was reset while the call was running.
                            if (currentUser != null) {
                                currentUser.setGems(gems);
                                CurrentUserManager.getInstance().saveUser(currentUser);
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

                            // send_type is "pcg" when the user's isPcGirl flag is true, otherwise
                            // "user"; the uid and app fields are omitted without a user object.
                            if (user.getUser() != null) {
                                giftSendParams.put("send_type",
                                        user.getUser().getIsPcGirl() ? "pcg" : "user");
                                giftSendParams.put("with_uid", user.getUser().getUserId());
                                giftSendParams.put("with_app_id", user.getUser().getAppType());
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
                            // A reset during the call suppresses the failure report and the cache
                            // refresh as well.
                            if (isUnavailable()) {
                                return;
                            }
                            onSendGiftResult(gift, false);
                        }
                    }
                });

    }

    /**
     * Returns silently when there is no current activity, and casts that activity to
     * FragmentActivity. The dialog is built once and reused, with this sender as its listener so
     * selections come back to onGiftSelected.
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

    /**
     * A gift picked in the dialog is sent with isAuto false, so it is tracked with is_ask false.
     */
    @Override
    public void onGiftSelected(Gift gift) {
        if (isUnavailable()) {
            return;
        }
        sendGift(gift.clone(), false);
    }

    @Override
    public void onCloseRequested() {
        if (isUnavailable()) {
            return;
        }
        // Shows the same "send_gift" message that trySendGift uses when gems run short.
        listener.showMessage("send_gift");
    }

    /**
     * The dialog is dismissed immediately but kept for reuse. roomId is not cleared here.
     */
    @Override
    public void reset() {
        // Clearing user and setting idle makes the pending callbacks drop their result reports.
        user = null;
        idle = true;
        sending = false;

        if (dialog != null) {
            dialog.dismissNow();
        }
    }

    @Override
    public void setUser(RichConversation user) {
        // Also clears sending, so a request still running for a previous conversation no longer
        // blocks openGiftDialog; roomId keeps its old value.
        this.user = user;
        this.idle = false;
        this.sending = false;
    }

    @Override
    public void setUserAndRoom(RichConversation user, String roomId) {
        this.user = user;
        this.idle = false;
        this.sending = false;
        // roomId may be null or empty; doSendGift then leaves it out of the request.
        this.roomId = roomId;
    }

    /**
     * Chat senders ignore matched users; only setUser and setUserAndRoom arm this sender.
     */
    @Override
    public void setMatchedUsers(MatchedUsers matchedUsers) {

    }

    /**
     * No dialog opens while the sender is unarmed or a send is in flight.
     */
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
        if (gift == null) {
            return;
        }
        // Compares the stored balance with getNowPrice: a balance of 50 against a price of 60
        // shows "send_gift" and sends nothing, while a balance of 60 sends.
        if (CurrentUserManager.getInstance().getGems() >= gift.getNowPrice()) {
            doSendGift(gift, isAuto);
        } else {
            //金币不足
            listener.showMessage("send_gift");
        }
    }
}
