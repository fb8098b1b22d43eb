/*
 * Binds a RelativeLayout-rooted dialog layout to typed fields for two ImageViews, a LinearLayout,
 * two TextViews, a close ImageView and a LinearLayout done control. bind works on an already
 * inflated root and looks up each required child in a fixed order. It casts the root only when
 * constructing the binding, and throws a NullPointerException naming the first id it cannot find.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogNoMatchTimesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDone;

  private DialogNoMatchTimesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull ImageView ivClose,
      @NonNull LinearLayout llDone) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.ivClose = ivClose;
    this.llDone = llDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an inflated layout. Unlike the other views, the root is kept only
   * privately and is reachable through getRoot().
   */
  @NonNull
  public static DialogNoMatchTimesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Seven lookups run in order, with id set before each. For instance, if every view but the
    // no_match_times_done one is found, id is R.id.no_match_times_done when the break fires.
    // getResourceName then turns it into the message text.
    missingId: {
      id = 2131362901;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131362969;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363202;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364312;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364635;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // ivClose is assigned as ImageView and llDone as LinearLayout. A view with one of these ids
      // but another class throws ClassCastException instead of a missing-view error.
      id = R.id.no_match_times_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.no_match_times_done;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a wrong root type surfaces
      // as ClassCastException at construction.
      return new DialogNoMatchTimesBinding((RelativeLayout) rootView, imageView1, imageView2,
          linearLayout, textView1, textView2,
          ivClose,
          llDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
