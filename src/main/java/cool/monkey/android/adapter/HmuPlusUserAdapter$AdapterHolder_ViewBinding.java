/*
 * Attaches the eight view fields of HmuPlusUserAdapter.AdapterHolder to views found by resource id
 * in an inflated row, and clears them again on unbind. The constructor fills every field in one
 * pass. unbind may be called only once, and afterwards each of the holder's view fields is null.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cool.monkey.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HmuPlusUserAdapter$AdapterHolder_ViewBinding implements Unbinder {
    private HmuPlusUserAdapter.AdapterHolder target;

    @UiThread
    public HmuPlusUserAdapter$AdapterHolder_ViewBinding(HmuPlusUserAdapter.AdapterHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent from the row or the view has a
        // different type, and the quoted field name appears in that error.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'mAvatar'", CircleImageView.class);
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.userFirstName, "field 'mFirstName'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
        target.mFollowerState = Utils.findRequiredViewAsType(source, R.id.follower, "field 'mFollowerState'", LinearLayout.class);
        target.mFollowingState = Utils.findRequiredViewAsType(source, R.id.following, "field 'mFollowingState'", LinearLayout.class);
        target.mMutualState = Utils.findRequiredViewAsType(source, R.id.mutual, "field 'mMutualState'", LinearLayout.class);
        target.llItemFollowingActivityAdapter = Utils.findRequiredViewAsType(source, R.id.llItemFollowingActivityAdapter, "field 'llItemFollowingActivityAdapter'", LinearLayout.class);
        target.mHeadViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.mHeadViewLinearLayout, "field 'mHeadViewLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HmuPlusUserAdapter.AdapterHolder target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are nulled, so this binding no longer reaches
        // the holder, even if a later step fails.
        this.target = null;
        target.mAvatar = null;
        target.mFirstName = null;
        target.mUserName = null;
        target.mFollowerState = null;
        target.mFollowingState = null;
        target.mMutualState = null;
        target.llItemFollowingActivityAdapter = null;
        target.mHeadViewLinearLayout = null;
    }
}
