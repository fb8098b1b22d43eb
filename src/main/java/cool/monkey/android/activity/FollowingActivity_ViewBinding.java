/*
 * Binds the following screen's back button, list, tip text and refresh layout into
 * FollowingActivity fields and routes back clicks to onBackClicked. unbind clears the four fields
 * and the one listener. The binder holds only the activity and the back view, and the activity
 * reference doubles as the bound-or-cleared marker.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowingActivity_ViewBinding implements Unbinder {
    private FollowingActivity activity;
    private View backView;

    /**
     * The back button is looked up first and cast to ImageView. A missing id or a view of another
     * class throws before any other field is set.
     */
    @UiThread
    public FollowingActivity_ViewBinding(final FollowingActivity followingActivity, View view) {
        this.activity = followingActivity;
        View backButton = Utils.findRequiredView(view, 2131362525, "field 'mLeftBack' and method 'onBackClicked'");
        followingActivity.mLeftBack = Utils.castView(backButton, 2131362525, "field 'mLeftBack'", ImageView.class);
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click is debounced like the other back buttons, and the view argument is not
                // forwarded.
                followingActivity.onBackClicked();
            }
        });
        followingActivity.mRecyclerView = Utils.findRequiredViewAsType(view, 2131363646, "field 'mRecyclerView'", RecyclerView.class);
        followingActivity.mTips = Utils.findRequiredViewAsType(view, 2131364157, "field 'mTips'", TextView.class);
        followingActivity.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(view, 2131363469, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowingActivity followingActivity = this.activity;
        if (followingActivity != null) {
            // Nulling activity first means any later unbind throws IllegalStateException.
            this.activity = null;
            followingActivity.mLeftBack = null;
            followingActivity.mRecyclerView = null;
            followingActivity.mTips = null;
            followingActivity.mTwinklingRefreshLayout = null;
            // The listener is removed through the binder's own backView, since mLeftBack has
            // already been cleared.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
