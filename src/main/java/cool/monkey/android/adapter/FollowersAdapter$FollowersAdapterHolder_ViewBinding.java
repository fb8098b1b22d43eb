/*
 * Binds the child views of one follower row to the fields of its holder. The constructor looks up
 * eight views inside the row view by id, casts each to the type its field expects, and stores it
 * on the holder. unbind nulls those fields again and can run only once per binding.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cool.monkey.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

// Named after the holder's binary name so ButterKnife can find it by reflection.
public class FollowersAdapter$FollowersAdapterHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder; null once the bindings are cleared.
     */
    private FollowersAdapter.FollowersAdapterHolder target;

    @UiThread
    public FollowersAdapter$FollowersAdapterHolder_ViewBinding(FollowersAdapter.FollowersAdapterHolder target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is absent or the view
        // has another type.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mAvatar'", CircleImageView.class);
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name_tv, "field 'mFirstName'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserName'", TextView.class);
        target.mHeadViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mHeadViewLinearLayout'", LinearLayout.class);
        target.mFollowerState = Utils.findRequiredViewAsType(source, R.id.ll_follower, "field 'mFollowerState'", LinearLayout.class);
        target.mFollowingState = Utils.findRequiredViewAsType(source, R.id.ll_following, "field 'mFollowingState'", LinearLayout.class);
        target.mMutualState = Utils.findRequiredViewAsType(source, R.id.ll_mutual, "field 'mMutualState'", LinearLayout.class);
        target.mCreatorView = Utils.findRequiredViewAsType(source, R.id.iv_creator, "field 'mCreatorView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowersAdapter.FollowersAdapterHolder target = this.target;
        // A second unbind call fails here, so the fields are cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views.
        target.mAvatar = null;
        target.mFirstName = null;
        target.mUserName = null;
        target.mHeadViewLinearLayout = null;
        target.mFollowerState = null;
        target.mFollowingState = null;
        target.mMutualState = null;
        target.mCreatorView = null;
    }
}
