/*
 * Binds a settings dialog layout: three linear layouts, the root reused as a content layout, and
 * four views for closing, inviting friends, logging out and safety. inflate creates the tree from
 * a fixed layout resource without attaching it and passes the root to bind. bind checks the
 * required children in a fixed order and either builds the binding or throws for the first one
 * missing. The four button fields are typed as plain View, so callers needing a specific widget
 * type must cast them.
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

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Refers to the same object as rootView; it is exposed under a second name and never looked up,
   * so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View inviteFriendsButton;

  @NonNull
  public final View logoutButton;

  @NonNull
  public final View safetyButton;

  private DialogSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout thirdLayout,
      @NonNull View closeButton, @NonNull View inviteFriendsButton, @NonNull View logoutButton, @NonNull View safetyButton) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.contentLayout = contentLayout;
    this.thirdLayout = thirdLayout;
    this.closeButton = closeButton;
    this.inviteFriendsButton = inviteFriendsButton;
    this.logoutButton = logoutButton;
    this.safetyButton = safetyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Attaching is done
    // afterwards by hand, so the view passed to bind stays the one bind expects.
    View root = inflater.inflate(2131558751, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path below,
    // with id still holding the id that failed. For example, if the logout view is absent, the
    // earlier lookups pass, id is R.id.logout_button at the break, and the message names that
    // resource.
    missingId: {
      id = 2131363248;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363322;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a RelativeLayout therefore fails
      // here with a ClassCastException rather than a missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131363900;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.invite_friends_button;
      View inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      View logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.safety_button;
      View safetyButton = ViewBindings.findChildViewById(rootView, id);
      if (safetyButton == null) {
        break missingId;
      }

      return new DialogSettingsBinding((RelativeLayout) rootView, firstLayout, secondLayout,
          contentLayout, thirdLayout,
          closeButton, inviteFriendsButton, logoutButton, safetyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
