package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Today's knock (monkey chat) quota: the total and how many were used for pairing.
 */
public class MonkeyChatRemainderResponse extends ResultResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("total")
        private int total;

        @SerializedName("paired_count")
        private int pairedCount;

        public int getTotal() {
            return total;
        }

        public int getPairedCount() {
            return pairedCount;
        }
    }
}
