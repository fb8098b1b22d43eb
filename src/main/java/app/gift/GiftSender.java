/*
 * Base class and factory for gift senders: create builds a RoomGiftSender when isRoom is true and
 * a ChatGiftSender otherwise, then stores roomType on it before returning it. Subclasses receive
 * dialog callbacks as SendGiftDialog.GiftSelectListener and report outcomes through Listener.
 */
package app.gift;

import androidx.annotation.NonNull;

import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.module.sendGift.dialog.SendGiftDialog;
import cool.monkey.android.mvp.video.model.MatchedUsers;

public abstract class GiftSender implements SendGiftDialog.GiftSelectListener {

    protected Listener listener;
    /**
     * Stays null until setRoomType runs; subclasses send it as analytics room_type, and the chat
     * sender also uses it to choose the request source.
     */
    private String roomType;

    GiftSender(Listener listener) {
        this.listener = listener;
    }

    public static GiftSender create(Listener listener, boolean isRoom, String roomType) {
        GiftSender giftSender;
        if (isRoom) {
            giftSender = new RoomGiftSender(listener);
        } else {
            giftSender = new ChatGiftSender(listener);
        }
        giftSender.setRoomType(roomType);
        return giftSender;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public interface Listener {
        /**
         * sentByMe is true for this user's own successful sends and false for gifts passed to
         * receiveSendGift.
         */
        void onGiftSent(Gift newGift, boolean sentByMe);

        void showMessage(@NonNull String text);
    }

    public abstract void reset();

    public abstract void setUser(RichConversation user);

    public abstract void setUserAndRoom(RichConversation user, String roomId);

    public abstract void setMatchedUsers(MatchedUsers matchedUsers);

    public abstract void openGiftDialog();

    public abstract void receiveSendGift(Gift gift);

    public abstract void sendGift(Gift gift, boolean isAuto);
}
