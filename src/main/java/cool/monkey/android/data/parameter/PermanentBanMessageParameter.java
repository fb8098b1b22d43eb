package cool.monkey.android.data.parameter;

/**
 * Read-only ban notice; the ban type is exposed only through isAgeBan.
 */
public class PermanentBanMessageParameter {
    @C1.c("permanent_ban_type")
    private int banType;
    @C1.c("auth")
    private String auth;
    @C1.c("union_uid")
    private long unionUid;

    public String getAuth() {
        return auth;
    }

    public long getUnionUid() {
        return unionUid;
    }

    /**
     * True only for type 1; every other value, including the default 0, is false.
     */
    public boolean isAgeBan() {
        return 1 == banType;
    }

    @Override
    public String toString() {
        // The text leaves out unionUid.
        return "PermanentBanMessageParameter{" +
                "banType=" + banType +
                ", auth='" + auth + '\'' +
                '}';
    }
}
