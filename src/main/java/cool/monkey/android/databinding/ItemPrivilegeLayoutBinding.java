/*
 * Binds a privilege row layout whose RelativeLayout root holds sixteen required child views:
 * frames, images and text views, plus separate VIP and SVIP icon, text and frame slots. Callers
 * either use inflate, which inflates the layout resource and then hands the new root to bind, or
 * call bind directly on a root they already have. bind looks up each child by id in a fixed order
 * and stops with a NullPointerException naming the first id not found. A binding object therefore
 * exists only when every view was found, and its final fields are set once by the private
 * constructor.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class ItemPrivilegeLayoutBinding implements ViewBinding {
  /**
   * Same view object that was passed to bind, after the cast to RelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipDesc;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final ImageView ivSvipDesc;

  @NonNull
  public final TextView tvSvipDesc;

  /**
   * Like every public view field here, flVip and flSvip are final and non-null once the
   * constructor has run, because bind never builds the object with a missing view.
   */
  @NonNull
  public final FrameLayout flVip;

  @NonNull
  public final FrameLayout flSvip;

  /**
   * Private, so instances come only from bind; it just stores each view and does no lookups or
   * checks of its own.
   */
  private ItemPrivilegeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird,
      @NonNull TextView tvTitle,
      @NonNull ImageView ivIcon,
      @NonNull ImageView ivVipDesc,
      @NonNull TextView tvVipDesc,
      @NonNull ImageView ivSvipDesc,
      @NonNull TextView tvSvipDesc,
      @NonNull FrameLayout flVip,
      @NonNull FrameLayout flSvip) {
    this.rootView = rootView;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.ivVipDesc = ivVipDesc;
    this.tvVipDesc = tvVipDesc;
    this.ivSvipDesc = ivSvipDesc;
    this.tvSvipDesc = tvSvipDesc;
    this.flVip = flVip;
    this.flSvip = flSvip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivilegeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than the parent;
    // parent, when given, still supplies the layout params.
    View root = inflater.inflate(2131558861, parent, false);
    // Passing attachToParent as true requires a non-null parent; the child is added only after
    // inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the inflated view stays in parent.
    return bind(root);
  }

  @NonNull
  public static ItemPrivilegeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of the labeled block the
    // error message can name exactly the view that was missing.
    int id;
    // Every failed lookup breaks out of this block, and the only normal exit is the return at its
    // end, so reaching the code after the block always means a view was missing.
    missingId: {
      // Lookups stop at the first miss: if frameFirst is found but frameSecond is not, id is left
      // at frameSecond's id, only that view is reported, and the remaining fourteen are never
      // searched.
      id = 2131362712;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = 2131362716;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = 2131362969;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131363078;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131363102;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131364616;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131364635;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131364693;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // From here on the ids come from R constants; the lookup and the break on null work the same
      // way.
      id = R.id.privilege_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.privilege_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.privilege_vip_desc_icon;
      ImageView ivVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDesc == null) {
        break missingId;
      }

      id = R.id.privilege_vip_desc_text;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.privilege_svip_desc_icon;
      ImageView ivSvipDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipDesc == null) {
        break missingId;
      }

      id = R.id.privilege_svip_desc_text;
      TextView tvSvipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipDesc == null) {
        break missingId;
      }

      id = R.id.privilege_vip_frame;
      FrameLayout flVip = ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.privilege_svip_frame;
      FrameLayout flSvip = ViewBindings.findChildViewById(rootView, id);
      if (flSvip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails with
      // ClassCastException even when all sixteen children are found.
      return new ItemPrivilegeLayoutBinding((RelativeLayout) rootView, frameFirst, frameSecond,
          imageFirst, imageSecond, imageThird, textFirst, textSecond, textThird,
          tvTitle,
          ivIcon,
          ivVipDesc,
          tvVipDesc,
          ivSvipDesc,
          tvSvipDesc,
          flVip,
          flSvip);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, so callers of both bind and
    // inflate can see this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
