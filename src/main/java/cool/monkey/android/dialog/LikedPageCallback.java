/*
 * Handles one page of liker ids for StoryLikedListDialog. It does one of three things: shows the
 * empty state, stops load-more, or stores the next page token and asks UserService for the
 * matching user records. Those records go to a LikedUsersCallback, which reads this object's owner
 * and refresh flag. On the stop paths the indicator is finished here; on the load path
 * LikedUsersCallback finishes it.
 */
package cool.monkey.android.dialog;

import android.text.TextUtils;
import android.view.View;

import cool.monkey.android.data.response.LikersResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class LikedPageCallback extends ApiEndpointClient.MonkeyCallback<LikersResponse> {
    final StoryLikedListDialog owner;
    /**
     * True for a reload of the first page and false for a load-more. It picks which indicator to
     * finish and whether likedUsers is later replaced or appended to.
     */
    final boolean refresh;

    LikedPageCallback(StoryLikedListDialog owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResponseSuccess(Call<LikersResponse> call, LikersResponse response) {
        // A null refresh layout means the dialog's views are gone, so a late reply is dropped.
        if (owner.binding.refreshLayout == null) return;

        int[] ids = response.getIds();
        if (refresh && (ids == null || ids.length == 0)) {
            owner.binding.emptyView.setVisibility(View.VISIBLE);
            owner.binding.likedList.setVisibility(View.GONE);
            return;
        }

        String pageNumber = response.getPageNumber();
        // Nothing new on this page: stop loading more
        if ((!TextUtils.isEmpty(pageNumber) && pageNumber.equals(owner.pageNumber))
                || ids == null || ids.length == 0) {
            owner.binding.refreshLayout.setEnableLoadmore(false);
            if (refresh) {
                owner.binding.refreshLayout.finishRefreshing();
            } else {
                owner.binding.refreshLayout.finishLoadmore();
            }
            return;
        }
        // Without a next page token this is the last page: load its users, then stop loading more
        owner.binding.refreshLayout.setEnableLoadmore(!TextUtils.isEmpty(pageNumber));
        // Example: a reload clears owner.pageNumber and the reply carries token A with ids {5, 9},
        // so load-more stays on and A is stored. If the next load-more reply again carries A, the
        // check above treats it as no new page.
        if (!TextUtils.isEmpty(pageNumber)) {
            owner.pageNumber = pageNumber;
        }
        // The user records for these ids go to a LikedUsersCallback chained to this page, with the
        // owner's hash code passed along.
        UserService.getInstance().loadUsers("user,userProfile,blockStatus,ringStatus,userCommon",
                true, new LikedUsersCallback(this), owner.hashCode(), ids);
    }

    @Override
    public void onResponseFail(Call<LikersResponse> call, Throwable t) {
        if (owner.binding.refreshLayout == null) return;
        // A failure only ends the indicator. The page token and list are unchanged, so the next
        // load-more asks for the same page again.
        if (refresh) {
            owner.binding.refreshLayout.finishRefreshing();
        } else {
            owner.binding.refreshLayout.finishLoadmore();
        }
    }
}
