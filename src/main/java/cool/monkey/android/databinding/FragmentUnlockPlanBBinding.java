/*
 * Gives the contact-invite fragment typed access to its seventeen child views, found by id under a
 * RelativeLayout root. inflate creates fragment_unlock_plan_b and passes its root to bind. bind
 * resolves the ids one after another and either returns a fully populated holder or throws
 * NullPointerException with the resource name of the first id not found. Callers always choose the
 * parent and whether to attach, since inflate takes all three arguments.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * View binding for fragment_unlock_plan_b, the contact-invite page: the search bar with its edit
 * text, back and clear icons, the contact area, the contacts-permission prompt, the loading spinner,
 * the invite button with its icon and text, the unlock result and the remaining-times text.
 */
public final class FragmentUnlockPlanBBinding implements ViewBinding {
  /**
   * Returned from getRoot; bind casts the given root to RelativeLayout, so the layout's top
   * element must stay that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * inviteButton is the LinearLayout container; inviteIcon and inviteText are found separately by
   * their own ids.
   */
  @NonNull
  public final LinearLayout inviteButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout contactsLayout;

  /**
   * keyboardCover and loadingCover are typed as plain View, so the layout may use any view class
   * for them; bind only checks that they exist.
   */
  @NonNull
  public final View keyboardCover;

  @NonNull
  public final LinearLayout unlockSuccess;

  @NonNull
  public final TextView permissionTip;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final View loadingCover;

  @NonNull
  public final TextView permissionButton;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView searchNothing;

  @NonNull
  public final TextView remainingTimes;

  /**
   * Parameter order must match the call in bind. Many parameters share a type, so swapping two
   * same-typed arguments still compiles but binds views to the wrong fields.
   */
  private FragmentUnlockPlanBBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText searchEdit,
      @NonNull ImageView searchBack,
      @NonNull ImageView searchClear,
      @NonNull ImageView inviteIcon,
      @NonNull ImageView loadingIcon,
      @NonNull LinearLayout inviteButton,
      @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout contactsLayout,
      @NonNull View keyboardCover,
      @NonNull LinearLayout unlockSuccess,
      @NonNull TextView permissionTip,
      @NonNull RelativeLayout searchBar,
      @NonNull View loadingCover,
      @NonNull TextView permissionButton,
      @NonNull TextView inviteText,
      @NonNull TextView searchNothing,
      @NonNull TextView remainingTimes) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.searchBack = searchBack;
    this.searchClear = searchClear;
    this.inviteIcon = inviteIcon;
    this.loadingIcon = loadingIcon;
    this.inviteButton = inviteButton;
    this.contentLayout = contentLayout;
    this.contactsLayout = contactsLayout;
    this.keyboardCover = keyboardCover;
    this.unlockSuccess = unlockSuccess;
    this.permissionTip = permissionTip;
    this.searchBar = searchBar;
    this.loadingCover = loadingCover;
    this.permissionButton = permissionButton;
    this.inviteText = inviteText;
    this.searchNothing = searchNothing;
    this.remainingTimes = remainingTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the parent supplies layout
    // params either way, while attaching follows attachToParent. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_unlock_plan_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockPlanBBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and survives the break, so it identifies the missing
    // view. If search_edit is found but search_back is not, getResourceName turns the search_back
    // id into a name of the form package:id/search_back for the message.
    missingId: {
      id = R.id.search_edit;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns the first match in child order.
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.invite_icon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.invite_button;
      LinearLayout inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contacts_layout;
      RelativeLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_cover;
      View keyboardCover = ViewBindings.findChildViewById(rootView, id);
      if (keyboardCover == null) {
        break missingId;
      }

      id = R.id.unlock_success;
      // unlock_success must be a LinearLayout; another class under that id fails on this
      // assignment with ClassCastException, not with the missing-view error.
      LinearLayout unlockSuccess = ViewBindings.findChildViewById(rootView, id);
      if (unlockSuccess == null) {
        break missingId;
      }

      id = R.id.permission_tip;
      TextView permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.loading_cover;
      View loadingCover = ViewBindings.findChildViewById(rootView, id);
      if (loadingCover == null) {
        break missingId;
      }

      id = R.id.permission_button;
      TextView permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.search_nothing;
      TextView searchNothing = ViewBindings.findChildViewById(rootView, id);
      if (searchNothing == null) {
        break missingId;
      }

      id = R.id.remaining_times;
      TextView remainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimes == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast of rootView happens only
      // after all seventeen lookups pass.
      return new FragmentUnlockPlanBBinding((RelativeLayout) rootView, searchEdit, searchBack, searchClear, inviteIcon, loadingIcon, inviteButton, contentLayout, contactsLayout, keyboardCover, unlockSuccess, permissionTip, searchBar, loadingCover, permissionButton, inviteText, searchNothing, remainingTimes);
    }
    // Reached only through a break, so id holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
