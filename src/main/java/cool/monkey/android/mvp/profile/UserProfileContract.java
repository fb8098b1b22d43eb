/*
 * Declares the user profile screen contract. The presenter side follows, unfollows, blocks or
 * reports the shown user, pages through moments and exposes the user and page state. The view side
 * receives a success and a failure callback for each of those actions.
 */
package cool.monkey.android.mvp.profile;

import cool.monkey.android.event.MomentLocatedEvent;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.story.Story;

import java.util.List;

public interface UserProfileContract {
    interface Presenter extends BasePresenter {
        /* public interface */

        void follow();
        void unfollow();
        void block();
        void report();

        /**
         * The page number is held as a String and read back through getPageNumber.
         */
        void setPageNumber(String number);
        String getPageNumber();

        boolean isLoading();

        IUser getUser();

        boolean isUnderAge();

        void loadMoments();

        boolean isGlobal();
    }

    interface CView extends BaseView {

        void onFollowFailed(Throwable t);

        void onFollowCancelFailed(Throwable t);

        void onBlockFailed(Throwable t);

        void onReportFailed(Throwable t);
        void onFollowSuccess(IUser user);
        void onFollowCancelled(IUser user);
        void onBlocked(IUser user);
        void onReported(IUser user);
        /**
         * Moment loading reports either a list of Story items or a Throwable.
         */
        void onMomentLoaded(List<Story> moments);
        void onMomentLoadFailed(Throwable t);
        void onUserUpdated(IUser user);
        void onMomentFocused(MomentLocatedEvent moment);
    }
}
