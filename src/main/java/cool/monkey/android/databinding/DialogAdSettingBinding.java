/*
 * Holds typed references to the views of a dialog layout whose root is a RelativeLayout: a card,
 * five text views, a more label, a commit view and a close view. The static bind method finds each
 * child by resource ID under a given root, and the private constructor stores the results, so
 * every public field is non-null once an instance exists. There is no inflate factory here, so
 * callers inflate the layout themselves and pass its root to bind.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogAdSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as plain View, so any view type with this ID satisfies bind, and callers must cast to
   * reach button- or text-specific methods.
   */
  @NonNull
  public final View commitBtn;

  @NonNull
  public final View tvClose;

  private DialogAdSettingBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView tvMore, @NonNull View commitBtn, @NonNull View tvClose) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.tvMore = tvMore;
    this.commitBtn = commitBtn;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the nine children in a fixed order and stops at the first one missing. id is
   * reassigned before each lookup, so at the break it holds the ID that failed. For example, if
   * the card is found but the first text is not, control leaves the block with id set to the first
   * text's ID, and the exception names that resource.
   */
  @NonNull
  public static DialogAdSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, while full success
    // returns from inside the block.
    missingId: {
      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364294;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364330;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364454;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131364635;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      View commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.tv_close;
      View tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs only
      // after every lookup has succeeded.
      return new DialogAdSettingBinding((RelativeLayout) rootView, cardView, firstText, secondText,
          thirdText, fourthText, fifthText,
          tvMore, commitBtn, tvClose);
    }
    // getResourceName turns the failing numeric ID into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
