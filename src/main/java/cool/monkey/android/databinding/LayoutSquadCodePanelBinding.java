/*
 * Binds a code panel whose LinearLayout root holds two code TextViews, an icon and three label
 * TextViews. No inflate method is given, so the panel is inflated elsewhere and its root passed to
 * bind. bind resolves the children in order and reuses the root itself as buttonLayout. It
 * constructs the binding only after all lookups succeed.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSquadCodePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeText1;

  @NonNull
  public final TextView codeText2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  private LayoutSquadCodePanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeText1, @NonNull TextView codeText2, @NonNull ImageView icon,
      @NonNull LinearLayout buttonLayout, @NonNull TextView labelText1,
      @NonNull TextView labelText2, @NonNull TextView labelText3) {
    this.rootView = rootView;
    this.codeText1 = codeText1;
    this.codeText2 = codeText2;
    this.icon = icon;
    this.buttonLayout = buttonLayout;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSquadCodePanelBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The two code texts use consecutive ids, as do the three labels further down. Each still
      // needs its own lookup, since findChildViewById matches one id at a time.
      id = 2131362172;
      TextView codeText1 = ViewBindings.findChildViewById(rootView, id);
      if (codeText1 == null) {
        break missingId;
      }

      id = 2131362173;
      TextView codeText2 = ViewBindings.findChildViewById(rootView, id);
      if (codeText2 == null) {
        break missingId;
      }

      id = 2131362824;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root layout itself also serves as this field.
      LinearLayout buttonLayout = (LinearLayout) rootView;

      // No lookup happens for buttonLayout, so its id can never be the one reported as missing. A
      // failure after the icon check names a label id.
      id = 2131364493;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = 2131364494;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = 2131364495;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      // buttonLayout and the root are the same object, so changes made through either field affect
      // one view. The cast of rootView throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayoutSquadCodePanelBinding((LinearLayout) rootView, codeText1, codeText2, icon,
          buttonLayout, labelText1, labelText2, labelText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
