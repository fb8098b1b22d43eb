/*
 * Binds the dialog_card_filter layout, which has a RelativeLayout root and eight required text
 * views. Only the three-argument inflate is offered; it builds the view tree and passes it to
 * bind. bind first takes the root as contentLayout, then looks up each text view in order. It
 * throws a NullPointerException naming the first id that is absent, so a returned instance has
 * every field set.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogCardFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, not a child; it holds the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtMale;

  @NonNull
  public final TextView txtMatched;

  @NonNull
  public final TextView txtMe;

  @NonNull
  public final TextView strBoth;

  @NonNull
  public final TextView strBoys;

  @NonNull
  public final TextView strDownText;

  @NonNull
  public final TextView strGirls;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private DialogCardFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView txtAll, @NonNull TextView txtMale,
      @NonNull TextView txtMatched, @NonNull TextView txtMe, @NonNull TextView strBoth,
      @NonNull TextView strBoys, @NonNull TextView strDownText, @NonNull TextView strGirls) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.txtAll = txtAll;
    this.txtMale = txtMale;
    this.txtMatched = txtMatched;
    this.txtMe = txtMe;
    this.strBoth = strBoth;
    this.strBoys = strBoys;
    this.strDownText = strDownText;
    this.strGirls = strGirls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers always state a parent, even a null one,
   * and whether to attach.
   */
  @NonNull
  public static DialogCardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_card_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup. A root that is not a RelativeLayout fails here with
      // ClassCastException, and the missing-id check never runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // id is set before each lookup, so a break leaves it on the first missing id. For example,
      // if str_boys is absent, id ends at R.id.str_boys and str_down_text and str_girls are not
      // looked up.
      id = R.id.txtAll;
      TextView txtAll = ViewBindings.findChildViewById(rootView, R.id.txtAll);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txtMale;
      TextView txtMale = ViewBindings.findChildViewById(rootView, R.id.txtMale);
      if (txtMale == null) {
        break missingId;
      }

      id = R.id.txtMatched;
      TextView txtMatched = ViewBindings.findChildViewById(rootView, R.id.txtMatched);
      if (txtMatched == null) {
        break missingId;
      }

      id = R.id.txtMe;
      TextView txtMe = ViewBindings.findChildViewById(rootView, R.id.txtMe);
      if (txtMe == null) {
        break missingId;
      }

      id = R.id.str_both;
      TextView strBoth = ViewBindings.findChildViewById(rootView, R.id.str_both);
      if (strBoth == null) {
        break missingId;
      }

      id = R.id.str_boys;
      TextView strBoys = ViewBindings.findChildViewById(rootView, R.id.str_boys);
      if (strBoys == null) {
        break missingId;
      }

      id = R.id.str_down_text;
      TextView strDownText = ViewBindings.findChildViewById(rootView, R.id.str_down_text);
      if (strDownText == null) {
        break missingId;
      }

      id = R.id.str_girls;
      TextView strGirls = ViewBindings.findChildViewById(rootView, R.id.str_girls);
      if (strGirls == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same object. The eight TextView arguments must
      // follow the constructor's order, because a swap would compile but bind the wrong text.
      return new DialogCardFilterBinding((RelativeLayout) rootView, contentLayout, txtAll, txtMale,
          txtMatched, txtMe, strBoth, strBoys, strDownText, strGirls);
    }
    // Turns the last id assigned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
