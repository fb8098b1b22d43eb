/*
 * Callbacks the wall presenter drives: list results for the first load, label refresh and paging,
 * with an error hook for each, plus the fee dialog and the user card.
 */
package cool.monkey.android.mvp.wall;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserProfile;

import java.util.List;

public interface WallView extends ActivityProvider {

    void showWallError(Throwable throwable);

    void showLabelError(Throwable throwable);

    void showLoadMoreError(Throwable throwable);

    void showPcFeeDialog(long userId);

    void showRefreshedWalls(List<CrossUser> users);

    void showMoreWalls(List<CrossUser> matchUsers, boolean hasMore);

    void showUserCard(UserProfile user);

    void showWalls(List<CrossUser> wallInfos);
}
