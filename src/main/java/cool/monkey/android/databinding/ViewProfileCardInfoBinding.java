/*
 * Binds a profile card info block of a name text, an icon, a LinearLayout info container and three
 * further texts. inflate inflates into parent and binds parent itself, so getRoot returns the
 * parent passed in. bind accepts any View that holds the six children.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProfileCardInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ViewProfileCardInfoBinding(@NonNull View rootView, @NonNull TextView nameText,
      @NonNull ImageView icon, @NonNull LinearLayout infoContainer, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.icon = icon;
    this.infoContainer = infoContainer;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131559108, parent);
    // inflate's return value is not used. With a non-null root the inflater attaches the content
    // to parent, and the children are then found beneath parent.
    return bind(parent);
  }

  @NonNull
  public static ViewProfileCardInfoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order follows ascending ids. For example, a layout lacking both icon and text3
      // reports the icon's id.
      id = 2131362141;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362303;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362304;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = 2131362305;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131363481;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131363521;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so getRoot returns whatever view was bound, and the
      // root cannot cause a ClassCastException.
      return new ViewProfileCardInfoBinding(rootView, nameText, icon, infoContainer, text1, text2,
          text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
