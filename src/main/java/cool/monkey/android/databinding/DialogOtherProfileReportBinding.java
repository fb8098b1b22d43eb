/*
 * Binds a RelativeLayout-rooted report dialog that holds a RecyclerView and a cancel view to typed
 * fields. inflate builds the tree from a layout resource and calls bind. bind takes the root as
 * relativeLayout and finds the RecyclerView and then the cancel view. It returns the binding or
 * throws a NullPointerException naming the missing id.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogOtherProfileReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /** The reason list (the same view as recyclerView). */
  @NonNull
  public final RecyclerView reasonList;

  /** The cancel row that closes the dialog. */
  @NonNull
  public final View backButton;

  private DialogOtherProfileReportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView,
      @NonNull View backButton) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    // reasonList has no constructor argument of its own. Because it is set from the recyclerView
    // parameter, changes made through either field apply to one view.
    this.reasonList = recyclerView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherProfileReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(2131558731, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherProfileReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // The root cast runs first, before id is set, so a root that is not a RelativeLayout throws
      // ClassCastException here. Every break follows an assignment to id, so the missing-id path
      // always has an id to resolve.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131363998;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // backButton is declared as View, so the lookup accepts any view class with this id.
      id = R.id.on_cancel_clicked;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // rootView fills both the private root and relativeLayout.
      return new DialogOtherProfileReportBinding((RelativeLayout) rootView, relativeLayout,
          recyclerView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
