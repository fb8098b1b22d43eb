/*
 * Turns a JSON card list into CardData objects for the card screen. Gson fills cardResponse from
 * the "list" key. getList converts each UserResponse through toHollaUser and then the CardData
 * copy constructor. Each CardData then carries per-card local state on top of the copied profile
 * fields.
 */
package cool.monkey.android.module.carddiscover.data;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.response.UserResponse;
import cool.monkey.android.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class CardListResponse {

    @SerializedName("list")
    private List<UserResponse> cardResponse;

    /**
     * Builds a fresh list on every call, so changes to the returned list or its cards are not kept
     * for the next call. When isEmpty reports no entries, it returns an empty list rather than
     * null.
     */
    public List<CardData> getList() {
        List<CardData> list = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(cardResponse)) {
            for (UserResponse bean : cardResponse) {
                list.add(new CardData(bean.toHollaUser()));
            }
        }
        return list;
    }

    /**
     * A CrossUser plus local state: duration, file path and the two like flags. The copy
     * constructor leaves all four at their defaults.
     */
    public static class CardData extends CrossUser {
        private long duration;
        private String filePath;
        private boolean isCardLike;
        private boolean mPcLikeMe;

        public CardData() {}

        /**
         * Copies only the fields listed below. Any other CrossUser field keeps its default value.
         */
        public CardData(CrossUser matchUser) {
            setFirstName(matchUser.getFirstName());
            setImages(matchUser.getImages());
            setAvatar(matchUser.getAvatar());
            setAge(matchUser.getAge());
            setCountry(matchUser.getCountry());
            setPrivateCallFee(matchUser.getPrivateCallFee());
            // The uid is filled from the source's union uid, so equals on cards built here
            // compares union uids.
            setUid(matchUser.getUnionUid());
            setManageAppId(matchUser.getManageAppId());
            setAppName(matchUser.getAppName());
            setPcGirlTaskLevel(matchUser.getLevelReal());
            setPcGirlAgencyType(matchUser.getAgencyType());
            setMiniAvatar(matchUser.getMiniAvatar());
            setAvatar(matchUser.getAvatar());
            setGender(matchUser.getGender());
            setCrossUid(matchUser.getCrossUid());
            setUnionId(matchUser.getUnionId());
            setVideoUrl(matchUser.getVideoUrl());
        }

        public long getDuration() {
            return duration;
        }

        public String getFilePath() {
            return filePath;
        }

        public boolean isCardLike() {
            return isCardLike;
        }

        public boolean isPcLikeMe() {
            return mPcLikeMe;
        }

        public void setCardLike(boolean cardLike) {
            isCardLike = cardLike;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Can only set the flag to true; nothing in this class clears it once it is set.
         */
        public void setPcLikeMe() {
            this.mPcLikeMe = true;
        }

        /**
         * Two cards are equal when their getUid() values match under ==. Duration, file path and
         * both like flags play no part in equality.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CardData)) {
                return false;
            }

            CardData cardData = (CardData) o;
            return cardData.getUid() == getUid();
        }
    }
}
