/*
 * Gives typed access to every view of the subscribe dialog. The left, middle and right plan groups
 * are each made of a container, a badge and a title. Either inflate overload builds the tree from
 * R.layout.dialog_subscribe and then calls bind, which finds all thirteen required children below
 * the root in a fixed order. If any child is absent, bind throws and no binding is created, so
 * callers get either every field set or no binding at all.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.AnimationButtonView;

/**
 * View binding for the subscribe screen: the plan banner, the three plan buttons with their badges
 * and titles, the plan description, the claim button and "no thanks".
 */
public final class DialogSubscribeBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view found beneath it by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout leftButton;

  @NonNull
  public final TextView leftBadge;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final LinearLayout middleButton;

  @NonNull
  public final TextView middleBadge;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final LinearLayout rightButton;

  @NonNull
  public final TextView rightBadge;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView description;

  /**
   * Typed as the project's AnimationButtonView. If the view under claim_button has another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AnimationButtonView claimButton;

  @NonNull
  public final TextView noThanksButton;

  private DialogSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner,
      @NonNull LinearLayout leftButton,
      @NonNull TextView leftBadge,
      @NonNull TextView leftTitle,
      @NonNull LinearLayout middleButton,
      @NonNull TextView middleBadge,
      @NonNull TextView middleTitle,
      @NonNull LinearLayout rightButton,
      @NonNull TextView rightBadge,
      @NonNull TextView rightTitle,
      @NonNull TextView description,
      @NonNull AnimationButtonView claimButton,
      @NonNull TextView noThanksButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.leftButton = leftButton;
    this.leftBadge = leftBadge;
    this.leftTitle = leftTitle;
    this.middleButton = middleButton;
    this.middleBadge = middleBadge;
    this.middleTitle = middleTitle;
    this.rightButton = rightButton;
    this.rightBadge = rightBadge;
    this.rightTitle = rightTitle;
    this.description = description;
    this.claimButton = claimButton;
    this.noThanksButton = noThanksButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root's layout attributes are then not resolved
    // against any parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false here and attaching is handled below, so inflate returns the layout
    // root that bind requires instead of the parent.
    View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
    // Attaching needs a non-null parent; the one-argument overload passes false, so this branch is
    // not taken on that path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if left_badge and
      // description were both missing, id would be R.id.left_badge at the break, and only that
      // name would be reported.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.left_button;
      LinearLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_badge;
      TextView leftBadge = ViewBindings.findChildViewById(rootView, id);
      if (leftBadge == null) {
        break missingId;
      }

      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.middle_button;
      LinearLayout middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.middle_badge;
      TextView middleBadge = ViewBindings.findChildViewById(rootView, id);
      if (middleBadge == null) {
        break missingId;
      }

      id = R.id.middle_title;
      TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) {
        break missingId;
      }

      id = R.id.right_button;
      LinearLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_badge;
      TextView rightBadge = ViewBindings.findChildViewById(rootView, id);
      if (rightBadge == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.claim_button;
      AnimationButtonView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.no_thanks_button;
      TextView noThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      return new DialogSubscribeBinding((RelativeLayout) rootView, banner, leftButton, leftBadge, leftTitle, middleButton, middleBadge, middleTitle, rightButton, rightBadge, rightTitle, description, claimButton, noThanksButton);
    }
    // Reached only through a break, since the block otherwise returns; the result is a
    // NullPointerException carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
