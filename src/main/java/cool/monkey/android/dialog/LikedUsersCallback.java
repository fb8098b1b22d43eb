/*
 * Receives the user records for one page of likers and merges them into the owner's likedUsers
 * list, then ends the matching indicator. A reload replaces the list and a load-more appends to
 * it.
 */
package cool.monkey.android.dialog;

import android.view.View;

import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.IUser;

import java.util.List;

class LikedUsersCallback implements ResultCallback<List<IUser>> {

    final LikedPageCallback page;

    LikedUsersCallback(LikedPageCallback page) {
        this.page = page;
    }

    @Override
    public void onResult(List<IUser> userProfiles) {
        // Dropped once the dialog's views are gone.
        if (page.owner.binding.refreshLayout == null) return;

        if (userProfiles != null && userProfiles.size() > 0) {
            if (page.refresh) {
                page.owner.likedUsers.clear();
            }
            page.owner.likedUsers.addAll(userProfiles);
            page.owner.showUsers(page.owner.likedUsers);
        } else if (page.refresh || page.owner.likedUsers.isEmpty()) {
            page.owner.binding.emptyView.setVisibility(View.VISIBLE);
            page.owner.binding.likedList.setVisibility(View.GONE);
        }

        if (page.refresh) {
            page.owner.binding.refreshLayout.finishRefreshing();
        } else {
            page.owner.binding.refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors leave the list as it is and only end the indicator.
        if (page.owner.binding.refreshLayout == null) return;
        if (page.refresh) {
            page.owner.binding.refreshLayout.finishRefreshing();
        } else {
            page.owner.binding.refreshLayout.finishLoadmore();
        }
    }
}
