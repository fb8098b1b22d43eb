/*
 * Keeps match records in insertion order and reads them by position: index 0 is the first record
 * and index 1 the second. addTwopMatchRecord appends two records at once, and getSecondRecord,
 * isTwop and getListCompareParam all rely on that order.
 */
package cool.monkey.android.data;

import androidx.annotation.Nullable;

import cool.monkey.android.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class MatchRecordList {

    private List<MatchRecord> mMatchRecordList = new ArrayList<>();

    public void addMatchRecord(MatchRecord matchRecord) {
        mMatchRecordList.add(matchRecord);
    }

    public void addTwopMatchRecord(MatchRecord firstRecord, MatchRecord secondRecord) {
        mMatchRecordList.add(firstRecord);
        mMatchRecordList.add(secondRecord);
    }

    @Nullable
    public MatchRecord getFirstRecord() {
        if (mMatchRecordList.isEmpty()) {
            return null;
        }
        return mMatchRecordList.get(0);
    }

    /**
     * Collects each record's id in list order; an empty list gives an empty, non-null list, and
     * null ids are copied through.
     */
    public List<String> getIds() {
        List<String> ids = new java.util.ArrayList();
        if (!mMatchRecordList.isEmpty()) {
            for (MatchRecord bean : mMatchRecordList) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    /**
     * Returns the first record's createAt, or 0 when the list is empty.
     */
    public long getListCompareParam() {
        if (!CollectionUtils2.isEmpty(mMatchRecordList)) {
            return mMatchRecordList.get(0).getCreateAt();
        }
        return 0L;
    }

    @Nullable
    public MatchRecord getSecondRecord() {
        if (isTwop()) {
            return mMatchRecordList.get(1);
        }
        return null;
    }

    /**
     * True with two or more records, so a list filled only by addMatchRecord calls also counts
     * once it reaches two entries.
     */
    public boolean isTwop() {
        return !mMatchRecordList.isEmpty() && mMatchRecordList.size() > 1;
    }
}
