package cool.monkey.android.data.response;

/**
 * Wraps the prefer_option value; read-only, with no setter.
 */
public class AllMatchOptionsWrapper {
    @C1.c("prefer_option")
    private DiscoverFilterResponse allMatchOptionsResponse;

    public DiscoverFilterResponse getAllMatchOptionsResponse() {
        return allMatchOptionsResponse;
    }
}
