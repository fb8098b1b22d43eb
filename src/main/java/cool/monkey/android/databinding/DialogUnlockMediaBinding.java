/*
 * Maps an unlock-media dialog layout to typed views. inflate creates the layout from a fixed
 * layout ID and delegates to bind. bind resolves three views by numeric ID, then the cancel,
 * unlock and price TextViews by named R.id constants, and builds the binding only when every
 * lookup succeeds. The public relativeLayout field is the root view itself, so it and getRoot()
 * return the same object. A missing view stops the lookups at that point and produces a
 * NullPointerException carrying the resource name of the failed ID.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogUnlockMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final TextView priceText;

  private DialogUnlockMediaBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView1,
      @NonNull CardView cardView, @NonNull TextView textView2,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView3,
      @NonNull TextView cancelButton,
      @NonNull TextView unlockButton,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.cardView = cardView;
    this.textView2 = textView2;
    this.relativeLayout = relativeLayout;
    this.textView3 = textView3;
    this.cancelButton = cancelButton;
    this.unlockButton = unlockButton;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, so bind always receives
    // the inflated root. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(2131558769, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockMediaBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the error path after this block. id keeps the last ID assigned,
    // which is the one that was not found.
    missingId: {
      id = 2131362428;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException before
      // textView3 and the three named text views are looked up.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364669;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new DialogUnlockMediaBinding((RelativeLayout) rootView, textView1, cardView, textView2,
          relativeLayout, textView3,
          cancelButton, unlockButton, priceText);
    }
    // The failed numeric ID is resolved to its full resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
