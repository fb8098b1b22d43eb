/*
 * A flag read by the dashboard refresh loop; it starts true, and markRefreshed clears it so the
 * loop stops.
 */
package cool.monkey.android.mvp.twop.dashboard;

public class RefreshState {
    public boolean needRefresh = true;

    public void markRefreshed() {
        needRefresh = false;
    }

    @Override
    public String toString() {
        return "Refresh{" +
                "NeedRefresh=" + needRefresh +
                '}';
    }
}
