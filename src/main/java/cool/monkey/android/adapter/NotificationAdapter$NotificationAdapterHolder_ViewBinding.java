/*
 * Connects each view field of NotificationAdapter.NotificationAdapterHolder to its view in an
 * inflated row, and later clears those fields. The constructor searches the source view for every
 * id and casts each view to the type of its field. unbind drops the holder reference and sets the
 * same fields back to null. ButterKnife.bind in the holder's constructor creates one of these
 * bindings, and each binding can be unbound only once.
 */
package cool.monkey.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import cool.monkey.android.R;

import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationAdapter$NotificationAdapterHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled in. It is set from construction until unbind and is null
   * afterwards, which is how unbind detects a second call.
   */
  private NotificationAdapter.NotificationAdapterHolder target;

  /**
   * Must run on the UI thread. Each lookup searches the source hierarchy by id and casts the
   * result to the given class. If an id is missing or has the wrong type, the library throws, and
   * the quoted field description appears in the message. So item_notification must contain all 27
   * views, including those of the groups a row never shows.
   */
  @UiThread
  public NotificationAdapter$NotificationAdapterHolder_ViewBinding(
      NotificationAdapter.NotificationAdapterHolder target, View source) {
    this.target = target;

    // The views form four groups: the time header, then the follow group (mFollowALL through
    // mMutualStateLinearLayout), the moment group (mMomentALL through mMomentCreatorView), and the
    // polymerization group.
    target.mShowTimeView = Utils.findRequiredViewAsType(source, R.id.mShowTimeView, "field 'mShowTimeView'", TextView.class);
    target.mFollowALL = Utils.findRequiredViewAsType(source, R.id.mFollowALL, "field 'mFollowALL'", LinearLayout.class);
    target.mFollowUserInfo = Utils.findRequiredViewAsType(source, R.id.mFollowUserInfo, "field 'mFollowUserInfo'", LinearLayout.class);
    target.mFollowAllAvatar = Utils.findRequiredViewAsType(source, R.id.mFollowAllAvatar, "field 'mFollowAllAvatar'", FrameLayout.class);
    target.mFollowAvatar = Utils.findRequiredViewAsType(source, R.id.mFollowAvatar, "field 'mFollowAvatar'", CircleImageView.class);
    target.mFollowFirstName = Utils.findRequiredViewAsType(source, R.id.mFollowFirstName, "field 'mFollowFirstName'", TextView.class);
    target.mFollowCreatorView = Utils.findRequiredViewAsType(source, R.id.mFollowCreatorView, "field 'mFollowCreatorView'", ImageView.class);
    target.mFollowerState = Utils.findRequiredViewAsType(source, R.id.mFollowerState, "field 'mFollowerState'", TextView.class);
    target.mFollowerStateLinearLayout = Utils.findRequiredViewAsType(source, R.id.mFollowerStateLinearLayout, "field 'mFollowerStateLinearLayout'", LinearLayout.class);
    target.mFollowingState = Utils.findRequiredViewAsType(source, R.id.mFollowingState, "field 'mFollowingState'", TextView.class);
    target.mFollowingStateLinearLayout = Utils.findRequiredViewAsType(source, R.id.mFollowingStateLinearLayout, "field 'mFollowingStateLinearLayout'", LinearLayout.class);
    target.mMutualState = Utils.findRequiredViewAsType(source, R.id.mMutualState, "field 'mMutualState'", TextView.class);
    target.mMutualStateLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMutualStateLinearLayout, "field 'mMutualStateLinearLayout'", LinearLayout.class);
    target.mMomentALL = Utils.findRequiredViewAsType(source, R.id.mMomentALL, "field 'mMomentALL'", LinearLayout.class);
    target.mMomentAvatarAll = Utils.findRequiredViewAsType(source, R.id.mMomentAvatarAll, "field 'mMomentAvatarAll'", FrameLayout.class);
    target.mMomentAvatar = Utils.findRequiredViewAsType(source, R.id.mMomentAvatar, "field 'mMomentAvatar'", CircleImageView.class);
    target.mMomentName = Utils.findRequiredViewAsType(source, R.id.mMomentName, "field 'mMomentName'", TextView.class);
    target.mMomentCover = Utils.findRequiredViewAsType(source, R.id.mMomentCover, "field 'mMomentCover'", RoundedImageView.class);
    target.mMomentCreatorView = Utils.findRequiredViewAsType(source, R.id.mMomentCreatorView, "field 'mMomentCreatorView'", ImageView.class);
    // The polymerization group holds two avatars, each with its own creator badge, plus a name, a
    // remind text and a moment cover. A field added to the holder needs a line here and a matching
    // line in unbind.
    target.mPolymerizationALL = Utils.findRequiredViewAsType(source, R.id.mPolymerizationALL, "field 'mPolymerizationALL'", RelativeLayout.class);
    target.mPolymerizationAvatar1 = Utils.findRequiredViewAsType(source, R.id.mPolymerizationAvatar1, "field 'mPolymerizationAvatar1'", CircleImageView.class);
    target.mPolymerizationAvatar2 = Utils.findRequiredViewAsType(source, R.id.mPolymerizationAvatar2, "field 'mPolymerizationAvatar2'", CircleImageView.class);
    target.mPolymerizationName = Utils.findRequiredViewAsType(source, R.id.mPolymerizationName, "field 'mPolymerizationName'", TextView.class);
    target.mPolymerizationRemind = Utils.findRequiredViewAsType(source, R.id.mPolymerizationRemind, "field 'mPolymerizationRemind'", TextView.class);
    target.mPolymerizationMomentCover = Utils.findRequiredViewAsType(source, R.id.mPolymerizationMomentCover, "field 'mPolymerizationMomentCover'", RoundedImageView.class);
    target.mPolymerization1CreatorView = Utils.findRequiredViewAsType(source, R.id.mPolymerization1CreatorView, "field 'mPolymerization1CreatorView'", ImageView.class);
    target.mPolymerization2CreatorView = Utils.findRequiredViewAsType(source, R.id.mPolymerization2CreatorView, "field 'mPolymerization2CreatorView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationAdapterHolder target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field stops the holder from keeping the row's views reachable. Holder
    // code that runs after unbind must not use these fields, because they are now null.
    target.mShowTimeView = null;
    target.mFollowALL = null;
    target.mFollowUserInfo = null;
    target.mFollowAllAvatar = null;
    target.mFollowAvatar = null;
    target.mFollowFirstName = null;
    target.mFollowCreatorView = null;
    target.mFollowerState = null;
    target.mFollowerStateLinearLayout = null;
    target.mFollowingState = null;
    target.mFollowingStateLinearLayout = null;
    target.mMutualState = null;
    target.mMutualStateLinearLayout = null;
    target.mMomentALL = null;
    target.mMomentAvatarAll = null;
    target.mMomentAvatar = null;
    target.mMomentName = null;
    target.mMomentCover = null;
    target.mMomentCreatorView = null;
    target.mPolymerizationALL = null;
    target.mPolymerizationAvatar1 = null;
    target.mPolymerizationAvatar2 = null;
    target.mPolymerizationName = null;
    target.mPolymerizationRemind = null;
    target.mPolymerizationMomentCover = null;
    target.mPolymerization1CreatorView = null;
    target.mPolymerization2CreatorView = null;
  }
}
