/*
 * Binds the create-room tip dialog: a FrameLayout root with a Button and a plain View. inflate
 * builds the layout and passes its root to bind. bind checks both children and either builds the
 * binding or throws, naming the missing one.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogCreateRoomTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by a numeric id literal. The view must be a Button, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button tvGotoBtn;

  @NonNull
  public final View button;

  private DialogCreateRoomTipBinding(@NonNull FrameLayout rootView, @NonNull Button tvGotoBtn,
      @NonNull View button) {
    this.rootView = rootView;
    this.tvGotoBtn = tvGotoBtn;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateRoomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is left to addView.
    View root = inflater.inflate(R.layout.dialog_create_room_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateRoomTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362408;
      Button tvGotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBtn == null) {
        break missingId;
      }

      // The second child is typed as View, so any view with R.id.button satisfies bind.
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new DialogCreateRoomTipBinding((FrameLayout) rootView, tvGotoBtn,
          button);
    }
    // id still holds the id of the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
