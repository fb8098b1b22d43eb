/*
 * Binds the children-protection dialog: a FrameLayout root, five TextViews and one ImageView close
 * control. inflate builds the layout and delegates to bind, which looks up the six children in
 * order. bind throws a NullPointerException naming the first child that is missing, and otherwise
 * keeps every reference in a final field.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogChildrenProtectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView appealButton;

  @NonNull
  public final ImageView closeButton;

  private DialogChildrenProtectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvKnow, @NonNull TextView tvMsg, @NonNull TextView tvTitle,
      @NonNull TextView messageText,
      @NonNull TextView appealButton,
      @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.messageText = messageText;
    this.appealButton = appealButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChildrenProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root parent-based layout params without attaching
    // it. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_children_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChildrenProtectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, carrying the id it
    // was searching for.
    missingId: {
      id = 2131364243;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = 2131364266;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = 2131364630;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last three children use named R.id constants, while the first three use numeric
      // literals. The order of lookups decides which missing view gets reported.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.appeal_button;
      TextView appealButton = ViewBindings.findChildViewById(rootView, id);
      if (appealButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      // The variable's type makes the view with this id an ImageView. If a view of another class
      // has this id, the assignment throws ClassCastException rather than breaking out.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all six children are found, so a wrong root
      // type is reported last.
      return new DialogChildrenProtectionBinding((FrameLayout) rootView, tvKnow, tvMsg, tvTitle,
          messageText, appealButton, closeButton);
    }
    // For example, if tvKnow and tvMsg exist but tvTitle does not, id still holds the tvTitle
    // literal here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
