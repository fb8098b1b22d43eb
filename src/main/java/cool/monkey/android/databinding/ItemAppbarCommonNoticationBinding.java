/*
 * Binds the item_appbar_common_notication layout: a LinearLayout root holding a required content
 * TextView and an ImageView. inflate creates the tree and passes it to bind. bind looks up both
 * ids and builds the binding, or throws NullPointerException naming the first id it could not
 * find.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class ItemAppbarCommonNoticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  /**
   * Only bind calls this, with both children already found.
   */
  private ItemAppbarCommonNoticationBinding(@NonNull LinearLayout rootView,       @NonNull TextView
      contentText,       @NonNull ImageView image) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppbarCommonNoticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppbarCommonNoticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root rather than parent, which
    // bind requires. Attachment follows through addView.
    View root = inflater.inflate(R.layout.item_appbar_common_notication, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppbarCommonNoticationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it.
    int id;
    missingId: {
      id = R.id.appbar_common_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.appbar_common_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException.
      return new ItemAppbarCommonNoticationBinding((LinearLayout) rootView, contentText, image);
    }
    // If appbar_common_content is missing, appbar_common_image is never looked up and the message
    // names appbar_common_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
