/*
 * Binds a RelativeLayout-rooted dialog layout with five LinearLayouts, the root again as
 * container, and six plain Views for close, copy, feedback, follow, rate and safety. The only
 * inflate overload takes a parent and an attach flag and then calls bind. bind resolves the five
 * layouts by literal ids and the six views by R.id constants, and it fails on the first view not
 * found. container needs no lookup because it is the root itself.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View closeView;

  @NonNull
  public final View copyView;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final View followView;

  @NonNull
  public final View rateView;

  @NonNull
  public final View safetyView;

  /**
   * Only bind calls this constructor; the thirteen arguments must be passed in the order listed
   * here, and rootView and container receive the same object.
   */
  private DialogAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull RelativeLayout container,
      @NonNull View closeView, @NonNull View copyView, @NonNull View feedbackView, @NonNull View followView, @NonNull View rateView, @NonNull View safetyView) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.container = container;
    this.closeView = closeView;
    this.copyView = copyView;
    this.feedbackView = feedbackView;
    this.followView = followView;
    this.rateView = rateView;
    this.safetyView = safetyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand only when asked; with attachToParent
    // true, parent must be non-null, or addView fails.
    View root = inflater.inflate(2131558682, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five LinearLayouts are checked in ascending id order before any of the six Views, so a
      // missing layout is reported even if Views are also absent.
      id = 2131363214;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363307;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363320;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363334;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363344;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      // container comes from casting the root, not from a lookup, so it cannot trigger the
      // missing-view path. A non-RelativeLayout root throws ClassCastException here, partway
      // through the lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      // The six Views are declared as plain View, so any widget type carrying these ids is
      // accepted, unlike the LinearLayout lookups above.
      id = R.id.close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.copy_view;
      View copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.follow_view;
      View followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.rate_view;
      View rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.safety_view;
      View safetyView = ViewBindings.findChildViewById(rootView, id);
      if (safetyView == null) {
        break missingId;
      }

      // rootView is cast again here; both it and container end up holding the root RelativeLayout.
      return new DialogAboutUsBinding((RelativeLayout) rootView, firstLayout, secondLayout,
          thirdLayout, fourthLayout, fifthLayout, container,
          closeView, copyView, feedbackView, followView, rateView, safetyView);
    }
    // getResourceName renders the failing id, literal or R.id, as its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
