/*
 * Wires the seven view fields of a follower-row holder to views found by id in the row's inflated
 * layout, and clears them again on unbind. Each lookup is required and typed. A layout that lacks
 * one of these ids, or has a view of a different class under it, throws while this binding is
 * constructed. No null field is left for bind code to hit later. unbind nulls the target and every
 * field; calling it a second time throws IllegalStateException.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cool.monkey.android.R;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchFollowAdapter$FollowersAdapterHolder_ViewBinding implements Unbinder {

    /**
     * The holder being filled; unbind sets it to null, which is how a repeated unbind call is
     * detected.
     */
    private SearchFollowAdapter.FollowersAdapterHolder target;

    @UiThread
    public SearchFollowAdapter$FollowersAdapterHolder_ViewBinding(
            SearchFollowAdapter.FollowersAdapterHolder followersAdapterHolder,
            View view
    ) {
        this.target = followersAdapterHolder;
        // The quoted field name only feeds the error message raised when the id is absent or the
        // view has another class.
        followersAdapterHolder.mAvatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'mAvatar'",
                CircleImageView.class);
        followersAdapterHolder.mFirstName = Utils.findRequiredViewAsType(view, R.id.firstname, "field 'mFirstName'",
                TextView.class);
        followersAdapterHolder.mUserName = Utils.findRequiredViewAsType(view, R.id.username, "field 'mUserName'",
                TextView.class);
        followersAdapterHolder.mFollowBackState = Utils.findRequiredViewAsType(view, R.id.follow, "field " +
                        "'mFollowBackState'",
                LinearLayout.class);
        followersAdapterHolder.mFollowMutualState =
                Utils.findRequiredViewAsType(view, R.id.follow_mutual, "field 'mFollowMutualState'",
                        LinearLayout.class);
        followersAdapterHolder.mHeadViewLinearLayout =
                Utils.findRequiredViewAsType(view, R.id.follower_head, "field 'mHeadViewLinearLayout'",
                        LinearLayout.class);
        followersAdapterHolder.mCreatorView = Utils.findRequiredViewAsType(view, R.id.creator_tag, "field " +
                        "'mCreatorView'",
                ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SearchFollowAdapter.FollowersAdapterHolder followersAdapterHolder =
                this.target;
        if (followersAdapterHolder != null) {
            // Cleared before the fields so that any later unbind call falls through to the throw
            // below.
            this.target = null;
            followersAdapterHolder.mAvatar = null;
            followersAdapterHolder.mFirstName = null;
            followersAdapterHolder.mUserName = null;
            followersAdapterHolder.mFollowBackState = null;
            followersAdapterHolder.mFollowMutualState = null;
            followersAdapterHolder.mHeadViewLinearLayout = null;
            followersAdapterHolder.mCreatorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
