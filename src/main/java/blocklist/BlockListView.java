package blocklist;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserProfile;

import java.util.List;

/**
 * The block-list screen as BlockListPresenter sees it.
 */
public interface BlockListView extends ActivityProvider {

    /**
     * One loaded page. page is the cursor of the next page; 0 or less means this was the last.
     */
    void onBlocksLoaded(List<CrossUser> data, int page);

    // Called after every load, whether it succeeded or not.
    void onRefreshFinished();

    void onBlockRemoved(UserProfile profile, int position);
}
