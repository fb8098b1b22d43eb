/*
 * Binds a LinearLayout-rooted store dialog to public final fields: ImageViews, a RelativeLayout,
 * TextViews, and named controls for closing, buying and the price text. inflate builds the tree
 * from a layout resource and passes its root to bind. bind searches the root's children for each
 * required view in a fixed order and reuses the root itself as linearLayout. It then returns the
 * binding or throws a NullPointerException naming the first id not found. The later views are
 * found through R.id constants, and each is typed by the field that receives it.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.monkey.android.R;

public final class DialogNewUserStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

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
  public final TextView textView5;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final RelativeLayout buyButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView buyHintText;

  private DialogNewUserStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull ImageView closeButton,
      @NonNull LinearLayout cancelButton,
      @NonNull RelativeLayout buyButton,
      @NonNull TextView contentText,
      @NonNull TextView priceText,
      @NonNull TextView originalPriceText,
      @NonNull TextView buyHintText) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.buyButton = buyButton;
    this.contentText = contentText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.buyHintText = buyHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true with a null parent,
    // addView throws NullPointerException before bind ever runs.
    View root = inflater.inflate(2131558728, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserStoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Fifteen lookups run in order, id is reassigned before each, and the first null breaks out.
    // For example, if every view up to buyButton is found but contentText's id is absent, the
    // message names that id. The last three views are then not searched.
    missingId: {
      id = 2131362901;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131363017;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // linearLayout is the root itself. The cast comes before the remaining thirteen lookups, so
      // a root of another type throws ClassCastException before they run.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Only the TextViews and ImageViews near this point use literal ids. From closeButton
      // onward, ids come from R.id constants.
      id = 2131363870;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364330;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364376;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364479;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364482;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364635;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // cancelButton must be a LinearLayout among the root's children with R.id.root_view.
      // findChildViewById does not match rootView itself, so a child with this id has to exist.
      id = R.id.root_view;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buy_now_view;
      RelativeLayout buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // contentText, priceText, originalPriceText and buyHintText are each assigned as TextView. A
      // view with a matching id but a different class throws ClassCastException instead of
      // reaching the missing-id path.
      id = R.id.notice_recycler;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.send_message;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_view;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.gms_price_view;
      TextView buyHintText = ViewBindings.findChildViewById(rootView, id);
      if (buyHintText == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as linearLayout, so getRoot() and
      // linearLayout return the same object.
      return new DialogNewUserStoreBinding((LinearLayout) rootView, imageView1, imageView2,
          linearLayout, relativeLayout, textView1, textView2, textView3, textView4, textView5,
          closeButton,
          cancelButton,
          buyButton,
          contentText,
          priceText,
          originalPriceText,
          buyHintText);
    }
    // The message text is built from the resource name of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
