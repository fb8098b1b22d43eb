/*
 * Binds a dialog layout with a RelativeLayout root to typed references to its views. bind looks up
 * a LinearLayout and five TextViews by ID under the given root, checking each in a fixed order.
 * Only when all six are found does it pass them, with the cast root, to the private constructor.
 * Callers then reach the views through the public final fields and the root through getRoot(). The
 * first lookup that fails ends the chain, and its ID becomes a resource name in the thrown
 * NullPointerException, so no partly filled binding is ever returned.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.R;

public final class DialogUnlimitedRvcAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvRewardAdMainPlay;

  @NonNull
  public final TextView tvCancel;

  private DialogUnlimitedRvcAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView tvRewardAdMainPlay,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvRewardAdMainPlay = tvRewardAdMainPlay;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlimitedRvcAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id always
    // holds the ID tried last, so the message names the first view that is absent, not a later
    // one.
    missingId: {
      id = 2131363386;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364266;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364220;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364555;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_reward_ad_main_play;
      TextView tvRewardAdMainPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAdMainPlay == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six lookups succeed. A root of another type
      // therefore gets a ClassCastException here, while a missing child is reported first as a
      // NullPointerException.
      return new DialogUnlimitedRvcAdBinding((RelativeLayout) rootView, linearLayout, textView1,
          textView2, textView3,
          tvRewardAdMainPlay, tvCancel);
    }
    // getResourceName turns the failed numeric ID into its full package:type/name form, so the
    // message shows a readable name instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
