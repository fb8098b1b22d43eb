package cool.monkey.android.data.parameter;

/**
 * Read-only holder for one union uid; 0 unless assigned.
 */
public class UnionUidParameter {
    @C1.c("union_uid")
    private long unionUid;

    public long getUnionUid() {
        return unionUid;
    }
}
