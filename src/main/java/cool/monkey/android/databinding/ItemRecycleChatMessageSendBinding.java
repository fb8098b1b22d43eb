/*
 * Provides inflate and bind for one row layout. inflate inflates the layout resource unattached,
 * adds it to parent when asked, then delegates to bind. bind needs a single TextView at
 * R.id.content_text and throws a NullPointerException naming that id when it is absent.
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

/**
 * Binds the sent-message row: its root and the message text.
 */
public final class ItemRecycleChatMessageSendBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after the text view
   * is found.
   */
  private ItemRecycleChatMessageSendBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself; a true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycle_chat_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatMessageSendBinding bind(@NonNull View rootView) {
    // With only one lookup, the missing-view check is done inline rather than through a labeled
    // block.
    int id = R.id.content_text;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name of R.id.content_text, the only view this binding can
      // report.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
    // though the text view was found.
    return new ItemRecycleChatMessageSendBinding((LinearLayout) rootView, messageText);
  }
}
