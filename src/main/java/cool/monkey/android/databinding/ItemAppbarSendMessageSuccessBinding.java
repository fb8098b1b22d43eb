/*
 * Binds item_appbar_send_message_success, a LinearLayout root with one required action TextView.
 * inflate creates the tree and calls bind. bind looks up R.id.appbar_send_message_success_action
 * and either builds the binding or throws NullPointerException naming that id.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItemAppbarSendMessageSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  private ItemAppbarSendMessageSuccessBinding(@NonNull LinearLayout rootView,       @NonNull
      TextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarSendMessageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarSendMessageSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; addView attaches it afterwards when
    // asked.
    View root = inflater.inflate(R.layout.item_appbar_send_message_success, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarSendMessageSuccessBinding bind(@NonNull View rootView) {
    // With one lookup, the only id the failure path can report is
    // appbar_send_message_success_action.
    int id;
    missingId: {
      id = R.id.appbar_send_message_success_action;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemAppbarSendMessageSuccessBinding((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
