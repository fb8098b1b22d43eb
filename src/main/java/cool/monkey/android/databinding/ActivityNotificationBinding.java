/*
 * Binds a LinearLayout-rooted layout to six required children: an ImageView, a
 * TwinklingRefreshLayout, a RecyclerView, two TextViews and a FrameLayout. Five of them are also
 * exposed under second field names. bind finds the six by id, in order, and the constructor fills
 * both sets of fields from the same six arguments, so each alias is the very same object as its
 * counterpart. A missing id stops bind with a NullPointerException naming that resource.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNoticeBack;

  @NonNull
  public final TwinklingRefreshLayout noticeRefresh;

  @NonNull
  public final RecyclerView noticeRecycler;

  /**
   * The only one of the six looked-up views without an alias field.
   */
  @NonNull
  public final TextView noticeType;

  @NonNull
  public final TextView noticeTypeStr;

  @NonNull
  public final FrameLayout noticeTypeTop;

  /** The back button (the same view as imageNoticeBack). */
  @NonNull
  public final ImageView imageView;

  /** The list's load-more layout (the same view as noticeRefresh). */
  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /** The request list (the same view as noticeRecycler). */
  @NonNull
  public final RecyclerView recyclerView;

  /** The empty view (the same view as noticeTypeTop). */
  @NonNull
  public final FrameLayout frameLayout;

  /** The empty view's retry text (the same view as noticeTypeStr). */
  @NonNull
  public final TextView textTwo;

  /**
   * Has parameters only for the six looked-up views; the five alias fields get copies of those
   * references, so they add no lookup and no failure case of their own.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageNoticeBack, @NonNull TwinklingRefreshLayout noticeRefresh,
      @NonNull RecyclerView noticeRecycler, @NonNull TextView noticeType,
      @NonNull TextView noticeTypeStr, @NonNull FrameLayout noticeTypeTop) {
    this.rootView = rootView;
    this.imageNoticeBack = imageNoticeBack;
    this.noticeRefresh = noticeRefresh;
    this.noticeRecycler = noticeRecycler;
    this.noticeType = noticeType;
    this.noticeTypeStr = noticeTypeStr;
    this.noticeTypeTop = noticeTypeTop;
    // All fields are final, so each alias pair stays identical for the object's whole life, and
    // code may read either name.
    this.imageView = imageNoticeBack;
    this.refreshLayout = noticeRefresh;
    this.recyclerView = noticeRecycler;
    this.frameLayout = noticeTypeTop;
    this.textTwo = noticeTypeStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; bind gets the inflated root, and attaching needs a
    // non-null parent.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // Example: with the RecyclerView absent, the break follows id = 2131363994, and the exception
    // names that resource even if later views are also missing.
    missingId: {
      id = 2131362869;
      ImageView imageNoticeBack = ViewBindings.findChildViewById(rootView, id);
      if (imageNoticeBack == null) {
        break missingId;
      }

      id = 2131363822;
      TwinklingRefreshLayout noticeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (noticeRefresh == null) {
        break missingId;
      }

      id = 2131363994;
      RecyclerView noticeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecycler == null) {
        break missingId;
      }

      id = 2131364473;
      TextView noticeType = ViewBindings.findChildViewById(rootView, id);
      if (noticeType == null) {
        break missingId;
      }

      id = 2131364550;
      TextView noticeTypeStr = ViewBindings.findChildViewById(rootView, id);
      if (noticeTypeStr == null) {
        break missingId;
      }

      id = 2131364751;
      FrameLayout noticeTypeTop = ViewBindings.findChildViewById(rootView, id);
      if (noticeTypeTop == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike the RelativeLayout-rooted bindings above; a
      // root of another class throws ClassCastException.
      return new ActivityNotificationBinding((LinearLayout) rootView, imageNoticeBack,
          noticeRefresh, noticeRecycler, noticeType, noticeTypeStr, noticeTypeTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
