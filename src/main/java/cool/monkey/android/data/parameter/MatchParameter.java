package cool.monkey.android.data.parameter;

/**
 * Read-only match details; matchedId is an int while other user ids here are long.
 */
public class MatchParameter {
    @C1.c("conv_id")
    private String convId;

    @C1.c("matched_at")
    private long matchedAt;

    @C1.c("matched_id")
    private int matchedId;

    @C1.c("type")
    private int type;

    public String getConvId() {
        return convId;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public int getMatchedId() {
        return matchedId;
    }

    public int getType() {
        return type;
    }
}
