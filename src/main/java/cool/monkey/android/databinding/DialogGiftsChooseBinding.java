/*
 * Binds a gift-choosing dialog layout whose RelativeLayout root exposes a GiftTabView, two
 * LinearLayouts, a text view and a nested binding for a network-error section. Only bind is
 * offered, so the caller must inflate the layout and pass its root in. Children are resolved by ID
 * in order, and the first absent one ends binding with a NullPointerException that names it. The
 * view for the error section is handed to ItemNetErrorBinding.bind to build the nested binding.
 */
package cool.monkey.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.monkey.android.module.sendGift.view.GiftTabView;

public final class DialogGiftsChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftTabView giftTabs;

  @NonNull
  public final LinearLayout firstList;

  @NonNull
  public final LinearLayout secondList;

  @NonNull
  public final TextView text;

  /**
   * Holds a binding object rather than a view, so the children of that section are reached through
   * it.
   */
  @NonNull
  public final ItemNetErrorBinding netError;

  private DialogGiftsChooseBinding(@NonNull RelativeLayout rootView, @NonNull GiftTabView giftTabs,
      @NonNull LinearLayout firstList, @NonNull LinearLayout secondList, @NonNull TextView text,
      @NonNull ItemNetErrorBinding netError) {
    this.rootView = rootView;
    this.giftTabs = giftTabs;
    this.firstList = firstList;
    this.secondList = secondList;
    this.text = text;
    this.netError = netError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftsChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Any failed lookup breaks to the throw with id left at the ID that failed, for example
    // 2131363331 when the second LinearLayout is absent.
    missingId: {
      id = 2131362736;
      GiftTabView giftTabs = ViewBindings.findChildViewById(rootView, id);
      if (giftTabs == null) {
        break missingId;
      }

      id = 2131363198;
      LinearLayout firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131363331;
      LinearLayout secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131364585;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131364750;
      // Found as a plain View because it becomes the root handed to the nested binding built next.
      View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      // Runs only after the error view is found; any failure inside the nested bind comes from
      // that call, not from the missingId path here.
      ItemNetErrorBinding binding_netError = ItemNetErrorBinding.bind(netError);

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogGiftsChooseBinding((RelativeLayout) rootView, giftTabs, firstList,
          secondList, text, binding_netError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
