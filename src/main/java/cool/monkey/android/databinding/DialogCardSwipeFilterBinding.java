/*
 * Holds typed references to the views of the card-swipe filter dialog, whose root is a
 * RelativeLayout. Callers either use inflate, which builds the layout and passes its root to bind,
 * or call bind on a root they already have. bind resolves each required child once, in a fixed
 * order, and stores the results in final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogCardSwipeFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linerLayout;

  /**
   * bind does not look this up by id. It fills it with the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvFilterClose;

  @NonNull
  public final TextView tvSwipeTimes;

  private DialogCardSwipeFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linerLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recycleView, @NonNull TextView tvFilterClose,
      @NonNull TextView tvSwipeTimes) {
    this.rootView = rootView;
    this.linerLayout = linerLayout;
    this.relativeLayout = relativeLayout;
    this.recycleView = recycleView;
    this.tvFilterClose = tvFilterClose;
    this.tvSwipeTimes = tvSwipeTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardSwipeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root gets layout params built from it. The false
    // argument stops the inflater from attaching the root, which is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_card_swipe_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardSwipeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before it searches. If a lookup fails and breaks out of this
    // block, id still holds the id of the view that was not found.
    missingId: {
      id = 2131363347;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A root of any other type fails here with a
      // ClassCastException, not with the missing-view exception.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364000;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = 2131364343;
      TextView tvFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterClose == null) {
        break missingId;
      }

      id = 2131364618;
      TextView tvSwipeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeTimes == null) {
        break missingId;
      }

      return new DialogCardSwipeFilterBinding((RelativeLayout) rootView, linerLayout,
          relativeLayout, recycleView, tvFilterClose, tvSwipeTimes);
    }
    // This is reached only through a break. For example, if every lookup but the RecyclerView
    // succeeds, the message carries the RecyclerView id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
