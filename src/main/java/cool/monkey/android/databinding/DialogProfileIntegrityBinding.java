/*
 * Holds typed references to the profile-integrity dialog's close image, task list, dismiss area,
 * progress bar and progress text under a RelativeLayout root. inflate builds
 * R.layout.dialog_profile_integrity and passes its root to bind. bind looks up five children by
 * R.id constants in order and throws on the first one missing. Field names differ from their IDs,
 * for example dismissView is found through R.id.on_cancel_clicked.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

/**
 * Binding of dialog_profile_integrity: the close button, the task list, the dismiss area, the
 * profile progress bar and its text.
 */
public final class DialogProfileIntegrityBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final RelativeLayout dismissView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private DialogProfileIntegrityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeView, @NonNull RecyclerView taskRecyclerView,
      @NonNull RelativeLayout dismissView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.taskRecyclerView = taskRecyclerView;
    this.dismissView = dismissView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileIntegrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.dialog_profile_integrity, parent, false);
    // addView needs a non-null parent here, even though the parameter allows null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileIntegrityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that constant, so the message names the
    // first missing child.
    missingId: {
      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.profile_integrity_recycler_view;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      // dismissView is bound from R.id.on_cancel_clicked and must be a RelativeLayout.
      id = R.id.on_cancel_clicked;
      RelativeLayout dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.task_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progressText comes from R.id.text_view3.
      id = R.id.text_view3;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five lookups succeed. A root of another
      // type throws ClassCastException here.
      return new DialogProfileIntegrityBinding((RelativeLayout) rootView, closeView,
          taskRecyclerView, dismissView, progressBar, progressText);
    }
    // getResourceName gives the name of the missing ID, and throws Resources.NotFoundException if
    // the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
