/*
 * Keeps cancellable requests in a list guarded by the list's own monitor; clearRequestRefs cancels
 * each one in insertion order and then empties the list.
 */
package cool.monkey.android.im;

import java.util.ArrayList;

public class RequestRefs {
    /**
     * The list itself serves as the lock for all three methods.
     */
    private ArrayList<ICancellable> mRequestRef = new ArrayList<>(4);

    public void addRequestRef(ICancellable requestRef) {
        synchronized (mRequestRef) {
            mRequestRef.add(requestRef);
        }
    }

    public void clearRequestRefs() {
        synchronized (mRequestRef) {
            for (int i = 0, size = mRequestRef.size(); i < size; i++) {
                mRequestRef.get(i).cancel();
            }
            mRequestRef.clear();
        }
    }

    /**
     * Duplicates are allowed on add; this removes only the first equal entry.
     */
    public void removeRequestRef(ICancellable requestRef) {
        synchronized (mRequestRef) {
            mRequestRef.remove(requestRef);
        }
    }
}
