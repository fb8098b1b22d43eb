/*
 * Binds a LinearLayout-rooted chat message layout into typed fields: lock and unlock icons,
 * several permission and unlock texts, four numbered texts and two icons. bind resolves twelve
 * children in a fixed order, six by literal id and six by R.id constants. It builds the binding
 * only when every one is found. Any missing child ends the lookup at once, and its resource name
 * goes into the thrown NullPointerException.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ViewChatMessageVideoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView otherUnlockTxt;

  @NonNull
  public final TextView permissionTxt;

  @NonNull
  public final ImageView unlock;

  @NonNull
  public final TextView youUnlockTxt;

  @NonNull
  public final TextView youUnlockTxtTop;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * The constructor is private and reached only from bind, so each of the twelve view fields is
   * set from a non-null lookup result.
   */
  private ViewChatMessageVideoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lock, @NonNull TextView otherUnlockTxt, @NonNull TextView permissionTxt,
      @NonNull ImageView unlock, @NonNull TextView youUnlockTxt,
      @NonNull TextView youUnlockTxtTop, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.lock = lock;
    this.otherUnlockTxt = otherUnlockTxt;
    this.permissionTxt = permissionTxt;
    this.unlock = unlock;
    this.youUnlockTxt = youUnlockTxt;
    this.youUnlockTxtTop = youUnlockTxtTop;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a root with all children present, this returns a new binding on each call; nothing is
   * cached, so repeated bind calls on one root repeat all twelve searches.
   */
  @NonNull
  public static ViewChatMessageVideoPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so an id that
      // matches only the root counts as missing.
      id = 2131362402;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = 2131362404;
      TextView otherUnlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherUnlockTxt == null) {
        break missingId;
      }

      id = 2131362407;
      TextView permissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionTxt == null) {
        break missingId;
      }

      id = 2131362412;
      ImageView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = 2131362413;
      TextView youUnlockTxt = ViewBindings.findChildViewById(rootView, id);
      if (youUnlockTxt == null) {
        break missingId;
      }

      id = 2131364602;
      TextView youUnlockTxtTop = ViewBindings.findChildViewById(rootView, id);
      if (youUnlockTxtTop == null) {
        break missingId;
      }

      // From here on, ids come from R.id constants; they share the id variable, so the error path
      // reports them the same way as the literal ids above.
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all twelve lookups have succeeded.
      return new ViewChatMessageVideoPermissionBinding((LinearLayout) rootView, lock,
          otherUnlockTxt, permissionTxt, unlock, youUnlockTxt, youUnlockTxtTop, firstText,
          secondText, thirdText, fourthText, firstIcon, secondIcon);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, and that
    // exception then replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
