/*
 * Binds item_appbar_super_like_award, a LinearLayout root with two required TextViews: an action
 * view and a content view. inflate builds the tree and always hands it to bind, which looks up the
 * action id and then the content id. It builds the binding only when both exist and otherwise
 * throws NullPointerException with the missing id's name.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItemAppbarSuperLikeAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are TextViews, so swapping their ids in the layout would compile and bind without
   * error.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView contentText;

  private ItemAppbarSuperLikeAwardBinding(@NonNull LinearLayout rootView,       @NonNull TextView
      actionButton,       @NonNull TextView contentText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarSuperLikeAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarSuperLikeAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, which bind casts. addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.item_appbar_super_like_award, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarSuperLikeAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar_super_like_award_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appbar_super_like_award_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemAppbarSuperLikeAwardBinding((LinearLayout) rootView, actionButton,
          contentText);
    }
    // With appbar_super_like_award_action missing, the content lookup never runs and the message
    // names the action id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
