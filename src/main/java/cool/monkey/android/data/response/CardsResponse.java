package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The card deck: ids of the users to show and when the deck refreshes.
 */
public class CardsResponse extends ResultResponse {

    @SerializedName("data")
    private CardsData data;

    public CardsData getData() {
        return data;
    }

    public static class CardsData implements DataListener {

        @SerializedName("ids")
        private int[] ids;

        /** Seconds. */
        @SerializedName("next_update_time")
        private long nextUpdateTime;

        /** Whether the pool held enough cards for today's batch. */
        @SerializedName("is_sufficient")
        private boolean sufficient;

        /** Cards left in the pool when it runs short. */
        @SerializedName("remaining_card")
        private int remainingCard;

        public int[] getIds() {
            return ids;
        }

        public long getNextUpdateTime() {
            return nextUpdateTime;
        }

        public boolean isSufficient() {
            return sufficient;
        }

        public int getRemainingCard() {
            return remainingCard;
        }
    }

    /**
     * What the card screen hands its adapter for tracking.
     */
    public interface DataListener {
    }
}
