/*
 * Builds a typed holder for a LinearLayout-rooted screen with header and body sections, icons, a
 * list, five text views, a back arrow and one more ConstraintLayout. The inflate overloads load
 * the layout resource and pass the root to bind. bind looks up each required child beneath the
 * root and throws as soon as one is absent. Callers then reach each view through its public final
 * field and the root through getRoot. No state is shared between instances, and the object does
 * not change after construction.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ActivityAdPointExchangeBinding implements ViewBinding {
  /**
   * The top-level view from the layout, returned by getRoot; every other field is a descendant
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView ivBackLeft;

  @NonNull
  public final ConstraintLayout clDoubleGold;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has succeeded;
   * as a result no field is ever null.
   */
  private ActivityAdPointExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutBody,
      @NonNull ImageView imageIcon, @NonNull ImageView imageBanner, @NonNull ImageView imageClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView pointsText, @NonNull TextView labelText,
      @NonNull TextView actionText,
      @NonNull ImageView ivBackLeft,
      @NonNull ConstraintLayout clDoubleGold) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.imageIcon = imageIcon;
    this.imageBanner = imageBanner;
    this.imageClose = imageClose;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pointsText = pointsText;
    this.labelText = labelText;
    this.actionText = actionText;
    this.ivBackLeft = ivBackLeft;
    this.clDoubleGold = clDoubleGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters against,
    // so the caller must size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdPointExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout parameters suited to
    // that parent without adding the view yet, so bind still runs before the view is attached.
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdPointExchangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the missing child's id, and
    // the only other exit is the return at its end.
    missingId: {
      id = 2131362482;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = 2131362483;
      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = 2131362869;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131362907;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = 2131362922;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = 2131363996;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364302;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364303;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364344;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = 2131364345;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364505;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Unlike the numeric ids above, these two come from the R class; the lookup and the failure
      // path are unchanged.
      id = R.id.iv_back_left;
      ImageView ivBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLeft == null) {
        break missingId;
      }

      id = R.id.cl_double_gold;
      ConstraintLayout clDoubleGold = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleGold == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown.
      // Keep the argument order matched to the constructor, because several parameters share a
      // type and a swap would still compile.
      return new ActivityAdPointExchangeBinding((LinearLayout) rootView, layoutHeader, layoutBody,
          imageIcon, imageBanner, imageClose, recyclerView, titleText, subtitleText, pointsText,
          labelText, actionText,
          ivBackLeft, clDoubleGold);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
