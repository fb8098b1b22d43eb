/*
 * Binds a RelativeLayout-rooted dialog layout to typed fields for a CardView, four TextViews, and
 * two views for agree and cancel. bind takes a view that is already inflated and finds each
 * required child in a fixed order. It then returns the binding or throws a NullPointerException
 * naming the first id it could not find. The root is stored both as the private root and as
 * relativeLayout.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogNewCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View tvAgree;

  @NonNull
  public final View tvCancel;

  private DialogNewCommonBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull View tvAgree, @NonNull View tvCancel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass the root of an inflated layout. This method neither inflates nor attaches
   * anything; it only looks up children and wraps them.
   */
  @NonNull
  public static DialogNewCommonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Seven lookups run in order, each setting id first. If, say, the CardView and the first two
    // TextViews are found but textView3's id is absent, the message names textView3's id and the
    // later three lookups are skipped.
    missingId: {
      id = 2131362435;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast comes after the CardView lookup, so a missing CardView is reported before a wrong
      // root type could throw ClassCastException.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = 2131364187;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364236;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364266;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364634;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // tvAgree and tvCancel are declared as View, so their lookups need only a matching id,
      // whatever the view's class.
      id = R.id.tv_agree;
      View tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      View tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogNewCommonBinding((RelativeLayout) rootView, cardView, relativeLayout,
          textView1, textView2, textView3, textView4,
          tvAgree, tvCancel);
    }
    // getResourceName throws Resources.NotFoundException instead when the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
