/*
 * Binds the common error dialog: a RelativeLayout root holding a CardView, a plain View and three
 * TextViews. inflate builds the layout and passes its root to bind. bind resolves each child in
 * order and throws a NullPointerException naming the first one it could not find.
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

public final class DialogCommonErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView errorOp;

  /**
   * bind fills this field by casting the root, not by an id lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainLay;

  @NonNull
  public final TextView tipsOp;

  /**
   * This field is typed as View, so whatever view carries R.id.title_view is accepted. Only its
   * absence stops bind.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final TextView messageView;

  private DialogCommonErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView errorOp, @NonNull RelativeLayout mainLay,
      @NonNull TextView tipsOp,
      @NonNull View titleView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.errorOp = errorOp;
    this.mainLay = mainLay;
    this.tipsOp = tipsOp;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so the exception after this block names the exact
    // child that was missing.
    missingId: {
      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362510;
      TextView errorOp = ViewBindings.findChildViewById(rootView, id);
      if (errorOp == null) {
        break missingId;
      }

      // This cast runs after cardView and errorOp are found. A root that is not a RelativeLayout
      // therefore throws ClassCastException only once those two children exist.
      RelativeLayout mainLay = (RelativeLayout) rootView;

      id = 2131364304;
      TextView tipsOp = ViewBindings.findChildViewById(rootView, id);
      if (tipsOp == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new DialogCommonErrorBinding((RelativeLayout) rootView, cardView, errorOp, mainLay,
          tipsOp,
          titleView, messageView);
    }
    // The id left from the failing step is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
