/*
 * Binds five views of the followers screen into FollowersActivity fields and wires the back button
 * to onBackClicked. unbind reverses both. The back button is the only clickable view, so backView
 * is the only view this binder keeps for itself.
 */
package cool.monkey.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowersActivity_ViewBinding implements Unbinder {
    private FollowersActivity activity;
    private View backView;

    /**
     * Lookups run in the order written. Each one throws IllegalStateException if its id is missing
     * from view, and fields bound before that point keep their values.
     */
    @UiThread
    public FollowersActivity_ViewBinding(final FollowersActivity followersActivity, View view) {
        this.activity = followersActivity;
        followersActivity.mRecyclerView = Utils.findRequiredViewAsType(view, 2131363645, "field 'mRecyclerView'", RecyclerView.class);
        followersActivity.mTips = Utils.findRequiredViewAsType(view, 2131364155, "field 'mTips'", TextView.class);
        // The back button is both stored as mLeftBack and given a listener. The description string
        // names both for error messages.
        View backButton = Utils.findRequiredView(view, 2131362637, "field 'mLeftBack' and method 'onBackClicked'");
        followersActivity.mLeftBack = Utils.castView(backButton, 2131362637, "field 'mLeftBack'", ImageView.class);
        this.backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onBackClicked takes no argument, so the clicked view is not forwarded.
                followersActivity.onBackClicked();
            }
        });
        followersActivity.mTwinklingRefreshLayout = Utils.findRequiredViewAsType(view, 2131363468, "field 'mTwinklingRefreshLayout'", TwinklingRefreshLayout.class);
        followersActivity.mFollowersRelativeLayout = Utils.findRequiredViewAsType(view, 2131363539, "field 'mFollowersRelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowersActivity followersActivity = this.activity;
        // A non-null activity means the bindings are live. Nulling it first makes a second unbind
        // fall through to the throw below.
        if (followersActivity != null) {
            this.activity = null;
            followersActivity.mRecyclerView = null;
            followersActivity.mTips = null;
            followersActivity.mLeftBack = null;
            followersActivity.mTwinklingRefreshLayout = null;
            followersActivity.mFollowersRelativeLayout = null;
            // The listener is detached through backView because mLeftBack was nulled just above.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
