/*
 * Binds the fragment's view fields to views found by ID under the given root, and routes clicks on
 * the back-to-top and follow-all views to the fragment's handlers. unbind reverses this once: it
 * nulls the fields, detaches both click listeners and clears the target, so a second call throws.
 */
package cool.monkey.android.mvp.moment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cool.monkey.android.R;

public class FollowingListFragment_ViewBinding implements Unbinder {
    private FollowingListFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are nulled.
     */
    private View backTopView;

    private View followAllBtnView;

    @UiThread
    public FollowingListFragment_ViewBinding(final FollowingListFragment target, View source) {
        this.target = target;

        // Required lookups throw if the view is missing or of the wrong type, naming the field in
        // the message.
        target.momentList = Utils.findRequiredViewAsType(source, R.id.following_moment, "field 'momentList'", RecyclerView.class);
        target.noneList = Utils.findRequiredViewAsType(source, R.id.none_moment, "field 'noneList'", RecyclerView.class);
        target.userRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_refresh_view, "field 'userRefreshLayout'", TwinklingRefreshLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_top, "field 'back_top' and method 'onViewClicked'");
        target.back_top = view;
        backTopView = view;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.follow_all_btn, "field 'mFollowAllBtn' and method 'onFollowViewClicked'");
        target.mFollowAllBtn = view;
        followAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowViewClicked();
            }
        });
        target.mFollowAllText = Utils.findRequiredView(source, R.id.follow_all_text, "field 'mFollowAllText'");
        target.mFollowAllGroup = Utils.findRequiredView(source, R.id.following_suggest_group, "field 'mFollowAllGroup'");
        target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowingListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at once.
        this.target = null;

        target.momentList = null;
        target.noneList = null;
        target.userRefreshLayout = null;
        target.refreshLayout = null;
        target.back_top = null;
        target.mFollowAllBtn = null;
        target.mFollowAllText = null;
        target.mFollowAllGroup = null;
        target.mLottieView = null;

        // Removing the listeners drops their references to the fragment.
        backTopView.setOnClickListener(null);
        backTopView = null;
        followAllBtnView.setOnClickListener(null);
        followAllBtnView = null;
    }
}
